/*
 * Looks up topLayout in the root view and connects the receiveUim and refuseUim views to the
 * activity methods of the same names. The two clickable views are kept so unbind() can remove
 * their listeners. findRequiredView throws when an id is absent from source, so the layout must
 * contain all three ids.
 */
package com.tortanor.commissionagent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class UimManagerNoticeActivity_ViewBinding implements Unbinder {
    private UimManagerNoticeActivity target;

    private View viewReceiveUim;
    private View viewRefuseUim;

    @UiThread
    public UimManagerNoticeActivity_ViewBinding(final UimManagerNoticeActivity target, View source) {
        this.target = target;

        View view;
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.receiveUim, "method 'receiveUim'");
        viewReceiveUim = view;
        // DebouncingOnClickListener drops a click that arrives while a previous one is still
        // pending, so a quick double tap opens one confirmation dialog rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.receiveUim();
            }
        });
        view = Utils.findRequiredView(source, R.id.refuseUim, "method 'refuseUim'");
        viewRefuseUim = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.refuseUim();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UimManagerNoticeActivity target = this.target;
        // Only one unbind per binding is allowed; a repeat call throws because target is already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topLayout = null;

        // Removing the listener also drops the anonymous class, which holds the activity through
        // its captured target.
        viewReceiveUim.setOnClickListener(null);
        viewReceiveUim = null;
        viewRefuseUim.setOnClickListener(null);
        viewRefuseUim = null;
    }
}
