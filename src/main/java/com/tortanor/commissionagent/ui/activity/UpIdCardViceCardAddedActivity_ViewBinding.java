/*
 * Adds the subclass's ok-button click binding on top of the parent binding. The constructor runs
 * the parent binding first and then attaches a debouncing listener that calls this activity's
 * onOk, replacing any listener already on that view, because an Android view holds a single click
 * listener. unbind detaches this listener and then lets the parent clear its own bindings.
 */
package com.tortanor.commissionagent.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class UpIdCardViceCardAddedActivity_ViewBinding extends UpIdCard2Activity_ViewBinding {
    private UpIdCardViceCardAddedActivity target;

    private View viewOk;

    @UiThread
    public UpIdCardViceCardAddedActivity_ViewBinding(final UpIdCardViceCardAddedActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Only the click is bound here; the description is used in the error if the ok id is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.ok, "method 'onOk'");
        viewOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOk(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws here, before the parent's unbind runs again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewOk.setOnClickListener(null);
        viewOk = null;

        // The parent unbinds last, after this class has detached the listener it added.
        super.unbind();
    }
}
