/*
 * Connects ExtendActivity's @BindView fields and @OnClick methods to views found in the given
 * source view, and undoes this in unbind. Each required lookup throws if the id is missing or the
 * view has the wrong type. Each click target gets a DebouncingOnClickListener that calls the
 * matching activity method. The views kept in private fields exist only so unbind can remove those
 * listeners. Bindings can be cleared once; a second unbind throws.
 */
package com.tortanor.commissionagent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class ExtendActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a null value means the bindings are already gone.
     */
    private ExtendActivity target;
    /**
     * Click views kept only so unbind can detach their listeners.
     */
    private View view2131362898;
    private View view2131362694;
    private View view2131362053;
    private View view2131362052;

    @UiThread
    public ExtendActivity_ViewBinding(ExtendActivity target, View source) {
        this.target = target;

        View view;
        target.region = Utils.findRequiredViewAsType(source, R.id.region, "field 'region'", TextView.class);
        target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", ImageView.class);
        // shareCodeImg is both a field and a click target, so it is looked up once and then cast.
        // That same view receives the listener.
        view = Utils.findRequiredView(source, R.id.shareCodeImg, "field 'shareCodeImg' and method 'shareCodeImg'");
        target.shareCodeImg = Utils.castView(view, R.id.shareCodeImg, "field 'shareCodeImg'", TextView.class);
        view2131362694 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareCodeImg();
            }
        });
        view = Utils.findRequiredView(source, R.id.copyUrl, "field 'copyUrl' and method 'copyUrl'");
        target.copyUrl = Utils.castView(view, R.id.copyUrl, "field 'copyUrl'", TextView.class);
        view2131362053 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.copyUrl();
            }
        });
        view = Utils.findRequiredView(source, R.id.copyInviteCode, "field 'copyInviteCode' and method 'copyInviteCode'");
        target.copyInviteCode = Utils.castView(view, R.id.copyInviteCode, "field 'copyInviteCode'", TextView.class);
        view2131362052 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.copyInviteCode();
            }
        });
        // Bound as a plain View with no cast, because the activity only toggles its visibility.
        target.inviteCodeLayout = Utils.findRequiredView(source, R.id.inviteCodeLayout, "field 'inviteCodeLayout'");
        target.inviteCode = Utils.findRequiredViewAsType(source, R.id.inviteCode, "field 'inviteCode'", TextView.class);
        // updateLoginPwd has a click handler but no field, so only the listener is attached.
        view = Utils.findRequiredView(source, R.id.updateLoginPwd, "method 'updateLoginPwd'");
        view2131362898 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.updateLoginPwd();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExtendActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing the fields makes a repeated unbind fail at the check
        // above.
        this.target = null;

        target.region = null;
        target.code = null;
        target.shareCodeImg = null;
        target.copyUrl = null;
        target.copyInviteCode = null;
        target.inviteCodeLayout = null;
        target.inviteCode = null;

        // The listeners capture the activity, so detaching them lets the views stop referring to
        // it.
        view2131362694.setOnClickListener(null);
        view2131362694 = null;
        view2131362053.setOnClickListener(null);
        view2131362053 = null;
        view2131362052.setOnClickListener(null);
        view2131362052 = null;
        view2131362898.setOnClickListener(null);
        view2131362898 = null;
    }
}
