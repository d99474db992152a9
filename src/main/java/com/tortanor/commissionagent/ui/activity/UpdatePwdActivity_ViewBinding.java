/*
 * Connects UpdatePwdActivity to its layout. After the parent binding sets up the inherited views,
 * it assigns smsView and phoneView and routes the getSms and submit buttons to the activity's
 * methods through debouncing listeners. unbind undoes this and then lets the parent clear its own
 * bindings.
 */
package com.tortanor.commissionagent.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class UpdatePwdActivity_ViewBinding extends ForgetPwdActivity_ViewBinding {
    private UpdatePwdActivity target;

    private View getSmsButton;
    private View submitButton;

    @UiThread
    public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredView throws if source has no view with that id, so the layout must contain
        // every view bound here.
        target.smsView = Utils.findRequiredView(source, R.id.smsView, "field 'smsView'");
        target.phoneView = Utils.findRequiredView(source, R.id.phoneView, "field 'phoneView'");

        getSmsButton = Utils.findRequiredView(source, R.id.getSms, "method 'getSms'");
        getSmsButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getSms();
            }
        });

        submitButton = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
        submitButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
    }

    @Override
    public void unbind() {
        // target is cleared first, so a second unbind call hits the null check and throws instead
        // of clearing twice.
        UpdatePwdActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.smsView = null;
        target.phoneView = null;

        getSmsButton.setOnClickListener(null);
        getSmsButton = null;
        submitButton.setOnClickListener(null);
        submitButton = null;

        super.unbind();
    }
}
