/*
 * Binds the address RecyclerView and hooks the add-address button to addAddress() with debounced
 * clicks. Both lookups are required, so a missing id fails during construction. unbind nulls the
 * field, detaches the listener and throws if it is called a second time.
 */
package com.tortanor.commissionagent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class BFAddressManagerActivity_ViewBinding implements Unbinder {
    private BFAddressManagerActivity target;

    /**
     * The button has no field on the activity; this reference exists only so unbind can remove its
     * listener.
     */
    private View viewAddAddress;

    @UiThread
    public BFAddressManagerActivity_ViewBinding(BFAddressManagerActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.addAddress, "method 'addAddress'");
        viewAddAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addAddress();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BFAddressManagerActivity target = this.target;
        if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
        this.target = null;

        target.recyclerView = null;

        viewAddAddress.setOnClickListener(null);
        viewAddAddress = null;
    }
}
