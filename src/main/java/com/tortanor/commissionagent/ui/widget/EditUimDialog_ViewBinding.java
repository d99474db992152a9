/*
 * Connects an EditUimDialog to its inflated views. The constructor looks up the input field and
 * both buttons, stores them in the dialog's fields, and attaches debouncing click listeners that
 * call dialogCancel and dialogEnsure; unbind nulls those fields and removes the listeners. The
 * dialog and button views are held only for unbind, which may run once.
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

public class EditUimDialog_ViewBinding implements Unbinder {
    private EditUimDialog target;

    private View dialogCancelView;
    private View dialogEnsureView;

    @UiThread
    public EditUimDialog_ViewBinding(EditUimDialog target, View source) {

        this.target = target;

        // The input is optional, so its absence leaves editText null; the buttons are required,
        // and a missing one throws.
        target.editText = Utils.findOptionalViewAsType(source, R.id.dialog_content, "field 'editText'", EditText.class);

        View view;
        view = Utils.findRequiredView(source, R.id.dialog_cancel, "method 'dialogCancel'");
        target.dialogCancel = Utils.castView(view, R.id.dialog_cancel, "field 'dialogCancel'", Button.class);
        dialogCancelView = view;
        // A debounced listener keeps a rapid double tap from running the handler twice.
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

        EditUimDialog target = this.target;
        // The target is nulled on the first call, so repeating unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editText = null;
        target.dialogCancel = null;
        target.dialogEnsure = null;

        // Removing the listeners drops the buttons' references to the dialog.
        dialogCancelView.setOnClickListener(null);
        dialogCancelView = null;
        dialogEnsureView.setOnClickListener(null);
        dialogEnsureView = null;
    }
}
