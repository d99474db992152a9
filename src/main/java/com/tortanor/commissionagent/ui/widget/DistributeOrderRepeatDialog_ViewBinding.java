/*
 * Connects a DistributeOrderRepeatDialog to its inflated views. The constructor fills the dialog's
 * view fields and wires the cancel and confirm buttons to the dialog's methods through debouncing
 * click listeners, and unbind reverses that. The target and the two button views are kept only so
 * that unbind can clear them, and unbind may run only once.
 */
package com.tortanor.commissionagent.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class DistributeOrderRepeatDialog_ViewBinding implements Unbinder {
    private DistributeOrderRepeatDialog target;

    private View dialogCancelView;
    private View dialogEnsureView;

    @UiThread
    public DistributeOrderRepeatDialog_ViewBinding(DistributeOrderRepeatDialog target, View source) {

        this.target = target;

        // The text field is looked up as optional, so a layout without it leaves the field null
        // instead of failing; both buttons are required, and a missing one throws here.
        target.target = Utils.findOptionalViewAsType(source, R.id.target, "field 'target'", EditText.class);

        View view;
        view = Utils.findRequiredView(source, R.id.dialog_cancel, "method 'dialogCancel'");
        target.dialogCancel = Utils.castView(view, R.id.dialog_cancel, "field 'dialogCancel'", Button.class);
        dialogCancelView = view;
        // The debouncing listener lets a quick double tap trigger the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dialogCancel();
            }
        });

        view = Utils.findRequiredView(source, R.id.dialog_ensure, "method 'dialogEnsure'");
        target.dialogEnsure = Utils.castView(view, R.id.dialog_ensure, "field 'dialogEnsure'", Button.class);
        dialogEnsureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dialogEnsure();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {

        DistributeOrderRepeatDialog target = this.target;
        // The first unbind nulls target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.target = null;
        target.dialogCancel = null;
        target.dialogEnsure = null;

        // Clearing the listeners stops the buttons from holding references back to the dialog.
        dialogCancelView.setOnClickListener(null);
        dialogCancelView = null;
        dialogEnsureView.setOnClickListener(null);
        dialogEnsureView = null;
    }
}
