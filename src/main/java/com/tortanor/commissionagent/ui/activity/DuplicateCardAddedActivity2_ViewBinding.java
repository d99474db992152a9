/*
 * Connects the views in DuplicateCardAddedActivity2's layout to its fields and sends OK clicks to
 * onOk; unbind undoes all of it.
 */
package com.tortanor.commissionagent.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public final class DuplicateCardAddedActivity2_ViewBinding implements Unbinder {
    private DuplicateCardAddedActivity2 target;
    /**
     * Kept so that unbind can detach the click listener from the OK button.
     */
    private View view;

    @UiThread
    public DuplicateCardAddedActivity2_ViewBinding(DuplicateCardAddedActivity2 target, View source) {
        this.target = target;

        View view;
        // A required lookup: binding throws if the layout has no view with this ID, so target.ok
        // is never left null.
        view = Utils.findRequiredView(source, R.id.ok, "method 'onOk'");
        target.ok = Utils.castView(view, R.id.ok, "field 'ok'", Button.class);
        this.view = view;
        // DebouncingOnClickListener filters out clicks that arrive while the previous one is still
        // being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOk();
            }
        });
        // The optional lookups leave hint and phone null when their IDs are absent, which is why
        // the activity null-checks them.
        target.hint = Utils.findOptionalViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
        target.phone = Utils.findOptionalViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    }

    @Override
    public void unbind() {
        DuplicateCardAddedActivity2 target = this.target;
        // Calling unbind a second time throws instead of clearing the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.ok = null;
            target.hint = null;
            target.phone = null;
            this.view.setOnClickListener(null);
            this.view = null;
        }
    }
}
