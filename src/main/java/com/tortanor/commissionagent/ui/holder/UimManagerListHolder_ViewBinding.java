/*
 * Binds UimManagerListHolder's uim and hasAllowDistribute TextViews by id from a row view, and
 * fails if either is missing or is not a TextView. unbind can run once: it clears the stored
 * target first, so a repeat call throws IllegalStateException, and then nulls both fields.
 */
package com.tortanor.commissionagent.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class UimManagerListHolder_ViewBinding implements Unbinder {
    private UimManagerListHolder target;

    @UiThread
    public UimManagerListHolder_ViewBinding(UimManagerListHolder target, View source) {
        this.target = target;

        target.uim = Utils.findRequiredViewAsType(source, R.id.uim, "field 'uim'", TextView.class);
        target.hasAllowDistribute = Utils.findRequiredViewAsType(source, R.id.hasAllowDistribute, "field 'hasAllowDistribute'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UimManagerListHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.uim = null;
        target.hasAllowDistribute = null;
    }
}
