/*
 * Binds SelectHuNanAddressHolder's name and rootView fields from a row view through ButterKnife
 * and clears them again. The constructor looks up both ids and fails if either is missing, or if
 * name is not a TextView. unbind nulls the fields once and rejects a second call with
 * IllegalStateException.
 */
package com.tortanor.commissionagent.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class SelectHuNanAddressHolder_ViewBinding implements Unbinder {
    private SelectHuNanAddressHolder target;

    @UiThread
    public SelectHuNanAddressHolder_ViewBinding(SelectHuNanAddressHolder target, View source) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectHuNanAddressHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.rootView = null;
    }
}
