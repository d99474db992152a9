/*
 * Binds the OK button, hint and phone views of DuplicateCardAddedActivity to its fields and
 * forwards debounced OK clicks to its onOk method; unbind reverses this.
 */
package com.tortanor.commissionagent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class DuplicateCardAddedActivity_ViewBinding implements Unbinder {
    private DuplicateCardAddedActivity target;

    /**
     * Holds the OK button so that unbind can remove its click listener later.
     */
    private View view;

    @UiThread
    public DuplicateCardAddedActivity_ViewBinding(final DuplicateCardAddedActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup: a layout without this ID makes binding throw, so ok is set whenever
        // binding succeeds.
        view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'onOk'");
        target.ok = Utils.castView(view, R.id.ok, "field 'ok'", Button.class);
        this.view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOk();
            }
        });
        // The hint and phone lookups are optional and yield null when the layout lacks those IDs.
        target.hint = Utils.findOptionalViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
        target.phone = Utils.findOptionalViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DuplicateCardAddedActivity target = this.target;
        // target doubles as the bound flag, so a second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ok = null;
        target.hint = null;
        target.phone = null;

        view.setOnClickListener(null);
        view = null;
    }
}
