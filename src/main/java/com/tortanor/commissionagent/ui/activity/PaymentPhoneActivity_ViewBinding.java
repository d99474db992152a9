/*
 * Binds PaymentPhoneActivity's phone, hint, tvRight and recyclerView fields to views found by id
 * under the given root. It routes taps on the top-bar right view to rechargeHistory through a
 * debouncing listener, and unbind undoes both the field assignments and the listener.
 */
package com.tortanor.commissionagent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class PaymentPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; a null value means the bindings were already released.
     */
    private PaymentPhoneActivity target;

    /**
     * Kept so that unbind can remove the click listener set below.
     */
    private View tvRightView;

    @UiThread
    public PaymentPhoneActivity_ViewBinding(final PaymentPhoneActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws with the field name in its message when the id is missing or
        // the view has a different type.
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
        target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_top_bar_right, "field 'tvRight' and method 'rechargeHistory'");
        target.tvRight = Utils.castView(view, R.id.tv_top_bar_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
        // ButterKnife's debouncing listener filters rapid repeat taps before forwarding to
        // rechargeHistory.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rechargeHistory();
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentPhoneActivity target = this.target;
        if (target == null) {
            // A second call to unbind throws instead of doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.phone = null;
        target.hint = null;
        target.tvRight = null;
        target.recyclerView = null;

        // Detaches the listener so the view no longer calls back into the released activity.
        tvRightView.setOnClickListener(null);
        tvRightView = null;
    }
}
