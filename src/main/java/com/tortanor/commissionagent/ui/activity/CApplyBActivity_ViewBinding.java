/*
 * Binds CApplyBActivity's views with Butter Knife. The constructor finds each view in source,
 * fills the target's fields, and attaches debounced click listeners that forward to submit() and
 * agreementText(). unbind reverses this by nulling the fields and detaching the listeners, and it
 * may run only once.
 */
package com.tortanor.commissionagent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class CApplyBActivity_ViewBinding implements Unbinder {
    private CApplyBActivity target;

    /**
     * These views are kept so that unbind can detach their click listeners later.
     */
    private View viewAgreementText;
    private View viewSubmit;

    @UiThread
    public CApplyBActivity_ViewBinding(final CApplyBActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view is of the
        // wrong type.
        target.agreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'agreement'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
        viewSubmit = view;
        // A debouncing listener drops rapid repeat clicks, so a double tap does not call submit
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
        // agreementText is bound only as a click method and has no matching field.
        view = Utils.findRequiredView(source, R.id.agreementText, "method 'agreementText'");
        viewAgreementText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.agreementText();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CApplyBActivity target = this.target;
        // target is cleared first, so a second unbind fails with this exception instead of
        // touching views that are already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.agreement = null;
        target.submit = null;

        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewAgreementText.setOnClickListener(null);
        viewAgreementText = null;
    }
}
