/*
 * Binds PreparePhoneActivity's ok and phone fields to views found by id under the given root, and
 * routes taps on ok to onOk through ButterKnife's debouncing listener. A lookup throws with the
 * field name in its message when an id is missing or the view has the wrong type. unbind clears
 * the fields, removes the listener and throws if it is called a second time.
 */
package com.tortanor.commissionagent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class PreparePhoneActivity_ViewBinding implements Unbinder {
    private PreparePhoneActivity target;

    /**
     * Kept so that unbind can detach the click listener set below.
     */
    private View okView;

    @UiThread
    public PreparePhoneActivity_ViewBinding(final PreparePhoneActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'onOk'");
        target.ok = Utils.castView(view, R.id.ok, "field 'ok'", Button.class);
        okView = view;
        // Filters rapid repeat taps, so a double tap does not start two lookups.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOk();
            }
        });
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PreparePhoneActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ok = null;
        target.phone = null;

        okView.setOnClickListener(null);
        okView = null;
    }
}
