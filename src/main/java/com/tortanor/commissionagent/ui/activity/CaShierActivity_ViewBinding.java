/*
 * Binds CaShierActivity's views with Butter Knife. Submit and the four required payment buttons
 * are looked up as required views, and each gets a debounced listener that calls the activity's
 * matching handler. wxCodePay and aliCodePay are looked up with findViewById and get a listener
 * only when present. The balance, price and scrollview views are bound optionally and get no
 * listener. unbind nulls every field, detaches the listeners it attached, and throws if called
 * twice.
 */
package com.tortanor.commissionagent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class CaShierActivity_ViewBinding implements Unbinder {
    private CaShierActivity target;

    /**
     * These views are kept only so that unbind can detach their listeners.
     */
    private View viewSubmit;
    private View viewWeixinPay;
    private View viewWxCodePay;
    private View viewYiPay;
    private View viewAliCodePay;
    private View viewBalancePay;
    private View viewAliPay;

    @UiThread
    public CaShierActivity_ViewBinding(final CaShierActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if submit is missing. castView then checks that the view is a
        // Button.
        view = Utils.findRequiredView(source, R.id.submit, "method 'onSubmit'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmit();
            }
        });
        view = Utils.findRequiredView(source, R.id.yiPay, "method 'yiPay'");
        target.yiPay = Utils.castView(view, R.id.yiPay, "field 'yiPay'", RadioButton.class);
        viewYiPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.yiPay();
            }
        });
        view = Utils.findRequiredView(source, R.id.weixinPay, "method 'weixinPay'");
        target.weixinPay = Utils.castView(view, R.id.weixinPay, "field 'weixinPay'", RadioButton.class);
        viewWeixinPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.weixinPay();
            }
        });
        // The code-payment buttons may be missing from the layout. In that case the field stays
        // null, and the view's listener field stays null too.
        view = source.findViewById(R.id.wxCodePay);
        target.wxCodePay = Utils.castView(view, R.id.wxCodePay, "field 'wxCodePay'", RadioButton.class);
        if (view != null) {
            viewWxCodePay = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.wxCodePay();
                }
            });
        }
        view = source.findViewById(R.id.aliCodePay);
        target.aliCodePay = Utils.castView(view, R.id.aliCodePay, "field 'aliCodePay'", RadioButton.class);
        if (view != null) {
            viewAliCodePay = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.aliCodePay();
                }
            });
        }
        view = Utils.findRequiredView(source, R.id.aliPay, "method 'aliPay'");
        target.aliPay = Utils.castView(view, R.id.aliPay, "field 'aliPay'", RadioButton.class);
        viewAliPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.aliPay();
            }
        });
        view = Utils.findRequiredView(source, R.id.balancePay, "method 'balancePay'");
        target.balancePay = Utils.castView(view, R.id.balancePay, "field 'balancePay'", RadioButton.class);
        viewBalancePay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.balancePay();
            }
        });
        // These fields stay null when the layout lacks them, which is why CaShierActivity checks
        // scrollview for null before using it.
        target.balance = Utils.findOptionalViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
        target.price = Utils.findOptionalViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.scrollview = Utils.findOptionalViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CaShierActivity target = this.target;
        // Clearing target first makes a second unbind fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.submit = null;
        target.yiPay = null;
        target.weixinPay = null;
        target.wxCodePay = null;
        target.aliCodePay = null;
        target.aliPay = null;
        target.balancePay = null;
        target.balance = null;
        target.price = null;
        target.scrollview = null;

        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewYiPay.setOnClickListener(null);
        viewYiPay = null;
        viewWeixinPay.setOnClickListener(null);
        viewWeixinPay = null;
        // These null checks mirror the optional lookups, so a layout without code-payment buttons
        // can still unbind.
        if (viewWxCodePay != null) {
            viewWxCodePay.setOnClickListener(null);
            viewWxCodePay = null;
        }
        if (viewAliCodePay != null) {
            viewAliCodePay.setOnClickListener(null);
            viewAliCodePay = null;
        }
        viewAliPay.setOnClickListener(null);
        viewAliPay = null;
        viewBalancePay.setOnClickListener(null);
        viewBalancePay = null;
    }
}
