/*
 * Connects LoginTestActivity's view fields and click handlers to the views of its inflated layout,
 * and undoes that wiring in unbind. The @Nullable fields are looked up optionally and may stay
 * null. submit, imageCode, toRegister and toForgetPass are required, so a layout missing any of
 * them fails in the constructor. The two agreement texts are wired only when they exist in the
 * layout. Each click goes through a DebouncingOnClickListener that forwards to the matching
 * activity method.
 */
package com.tortanor.commissionagent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class LoginTestActivity_ViewBinding implements Unbinder {

    /**
     * Set to null in unbind; a null value marks the bindings as already released.
     */
    private LoginTestActivity target;
    /**
     * Views that carry listeners are kept so unbind can detach those listeners later.
     */
    private View submitView;
    private View imageCodeView;
    private View toRegisterView;
    private View toForgetPassView;
    private View agreementView;
    private View agreementPrivacyView;

    @UiThread
    public LoginTestActivity_ViewBinding(final LoginTestActivity target, View source) {
        this.target = target;
        // An optional lookup leaves the field null when the layout has no view with this id.
        target.userName = Utils.findOptionalViewAsType(source,
                R.id.userName, "field 'userName'", EditText.class);
        target.passWord = Utils.findOptionalViewAsType(source,
                R.id.passWord, "field 'passWord'", EditText.class);
        // The same found view becomes the submit field, after a checked cast to Button, and also
        // the click source for login.
        View view = Utils.findRequiredView(source, R.id.submit, "method 'login'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
        submitView = view;
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // being processed, so a quick double tap calls login once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.login(p0);
            }
        });
        target.versionType = Utils.findOptionalViewAsType(source,
                R.id.versionType, "field 'versionType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imageCode, "method 'imageCode'");
        target.imageCode = Utils.castView(view, R.id.imageCode, "field 'imageCode'", ImageView.class);
        imageCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imageCode(p0);
            }
        });
        target.imgCodeEdit = Utils.findOptionalViewAsType(source,
                R.id.imgCodeEdit, "field 'imgCodeEdit'", EditText.class);
        // toRegister and toForgetPass have no activity fields; only their views are kept, for
        // removing the listeners.
        view = Utils.findRequiredView(source, R.id.toRegister, "method 'toRegister'");
        toRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toRegister(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.toForgetPass, "method 'toForgetPass'");
        toForgetPassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toForgetPass(p0);
            }
        });

        // findViewById returns null when the layout lacks this view. In that case agreementView
        // stays null and no handler is attached, which matches the @Optional handler in the
        // activity.
        view = source.findViewById(R.id.agreementText);
        if (view != null) {
            agreementView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.agreementText(v);
                }
            });
        }


        view = source.findViewById(R.id.agreementUserPrivacyText);
        if (view != null) {
            agreementPrivacyView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // The clicked view is not forwarded because agreementUserPrivacyText takes no
                    // parameters.
                    target.agreementUserPrivacyText();
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginTestActivity target = this.target;
        // A second unbind throws instead of repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.userName = null;
        target.passWord = null;
        target.submit = null;
        target.versionType = null;
        target.imageCode = null;
        target.imgCodeEdit = null;
        // Required views were always found in the constructor, so their listeners are removed
        // without a null check.
        submitView.setOnClickListener(null);
        submitView = null;
        imageCodeView.setOnClickListener(null);
        imageCodeView = null;
        toRegisterView.setOnClickListener(null);
        toRegisterView = null;
        toForgetPassView.setOnClickListener(null);
        toForgetPassView = null;
        // The agreement views need a null check because the constructor may never have found them.
        if (agreementView != null) {
            agreementView.setOnClickListener(null);
            agreementView = null;
        }

        if (agreementPrivacyView != null) {
            agreementPrivacyView.setOnClickListener(null);
            agreementPrivacyView = null;
        }

    }
}
