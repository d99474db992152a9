/*
 * Binds SelectTelephoneHolder's name TextView and rootView from a row view, and fails at once if
 * an id is absent or name is not a TextView. unbind nulls the target and then both fields, and may
 * be called only once; a second call throws IllegalStateException.
 */
package com.tortanor.commissionagent.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class SelectTelephoneHolder_ViewBinding implements Unbinder {
    private SelectTelephoneHolder target;

    @UiThread
    public SelectTelephoneHolder_ViewBinding(SelectTelephoneHolder target, View source) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectTelephoneHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.rootView = null;
    }
}
