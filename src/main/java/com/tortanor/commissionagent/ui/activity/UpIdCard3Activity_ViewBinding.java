/*
 * Holds the same bindings as the second card-upload screen, but for UpIdCard3Activity.
 * recyclerView, rightTitle and ok become fields, and switchScanModel and onOk receive clicks from
 * the top-bar right view and from ok. Both clickable views are kept locally so unbind() can strip
 * their listeners. After that, no field in the activity or in this object refers to a view.
 */
package com.tortanor.commissionagent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class UpIdCard3Activity_ViewBinding implements Unbinder {
    private UpIdCard3Activity target;

    private View viewTopBarRight;
    private View viewOk;

    @UiThread
    public UpIdCard3Activity_ViewBinding(final UpIdCard3Activity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The top-bar right view is fetched once and then used for the field cast and for the
        // click handler; findRequiredView throws if the layout lacks the id.
        view = Utils.findRequiredView(source, R.id.tv_top_bar_right, "field 'rightTitle' and method 'switchScanModel'");
        target.rightTitle = Utils.castView(view, R.id.tv_top_bar_right, "field 'rightTitle'", TextView.class);
        viewTopBarRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.switchScanModel(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'onOk'");
        // The checked cast fails with a message naming ok if the view with this id is not a
        // Button.
        target.ok = Utils.castView(view, R.id.ok, "field 'ok'", Button.class);
        viewOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Debounced, so a repeated tap that arrives before the first is handled does not
                // call onOk twice.
                target.onOk(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UpIdCard3Activity target = this.target;
        // A second unbind() throws because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.rightTitle = null;
        target.ok = null;

        // Listeners come off before the views are forgotten; otherwise the views would keep a path
        // to the activity through the captured target.
        viewTopBarRight.setOnClickListener(null);
        viewTopBarRight = null;
        viewOk.setOnClickListener(null);
        viewOk = null;
    }
}
