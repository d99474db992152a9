/*
 * Fills an EquitiesComboView's recyclerView field from the inflated layout and clears it again in
 * unbind.
 */
package com.tortanor.commissionagent.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class EquitiesComboView_ViewBinding implements Unbinder {
    private EquitiesComboView target;

    @UiThread
    public EquitiesComboView_ViewBinding(EquitiesComboView target, View source) {

        this.target = target;

        // The list is required, so a layout without this id throws here.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {

        EquitiesComboView target = this.target;
        // A second unbind throws because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
