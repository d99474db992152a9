/*
 * Wires the three input fields and the region text view of BFAddAddressActivity from the layout.
 * It attaches debounced clicks: the region view calls address() and the save button calls
 * saveAddress(). Every lookup is required, so a missing id fails in the constructor instead of
 * leaving a field null. unbind nulls the fields, detaches both listeners and must run only once.
 */
package com.tortanor.commissionagent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class BFAddAddressActivity_ViewBinding implements Unbinder {
    private BFAddAddressActivity target;

    /**
     * These are held only so unbind can detach the listeners; the save button has no field on the
     * activity.
     */
    private View viewAddressTv;
    private View viewSaveAddress;

    @UiThread
    public BFAddAddressActivity_ViewBinding(BFAddAddressActivity target, View source) {
        this.target = target;

        View view;
        target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phoneTv, "field 'phoneTv'", EditText.class);
        target.acceptUserTv = Utils.findRequiredViewAsType(source, R.id.acceptUserTv, "field 'acceptUserTv'", EditText.class);
        target.detailAddressTv = Utils.findRequiredViewAsType(source, R.id.detailAddressTv, "field 'detailAddressTv'", EditText.class);
        // The region view is both a field and a click target, so it is looked up once and then
        // cast.
        view = Utils.findRequiredView(source, R.id.addressTv, "field 'addressTv' and method 'address'");
        target.addressTv = Utils.castView(view, R.id.addressTv, "field 'addressTv'", TextView.class);
        viewAddressTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.address();
            }
        });
        view = Utils.findRequiredView(source, R.id.saveAddress, "method 'saveAddress'");
        viewSaveAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.saveAddress();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BFAddAddressActivity target = this.target;
        // The first call clears target, so a repeat throws.
        if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
        this.target = null;

        target.phoneTv = null;
        target.acceptUserTv = null;
        target.detailAddressTv = null;
        target.addressTv = null;

        // No null checks are needed, because the required lookups guarantee these views were set
        // during construction.
        viewAddressTv.setOnClickListener(null);
        viewAddressTv = null;
        viewSaveAddress.setOnClickListener(null);
        viewSaveAddress = null;
    }
}
