/*
 * Attaches and detaches SelectItemHolder's name and content TextViews for a row view. The
 * constructor resolves both ids as TextViews and fails on a missing or mismatched view. unbind
 * clears the stored target and then both fields, so a second call throws IllegalStateException.
 */
package com.tortanor.commissionagent.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class SelectItemHolder_ViewBinding implements Unbinder {
    private SelectItemHolder target;

    @UiThread
    public SelectItemHolder_ViewBinding(SelectItemHolder target, View source) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectItemHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.content = null;
    }
}
