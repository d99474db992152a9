/*
 * Binds the views of DeleteAccountActivity and removes those bindings again. The constructor looks
 * up the sms input and the getSms and submit controls in the source view, stores them in the
 * activity's fields, and routes clicks on the two controls to the activity's getSms() and
 * submit(). unbind reverses this and may run only once.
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

public class DeleteAccountActivity_ViewBinding implements Unbinder {
  private DeleteAccountActivity target;

  private View view2131362160;

  private View view2131362762;

  @UiThread
  public DeleteAccountActivity_ViewBinding(final DeleteAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field if the layout has no view with
    // this id or the view has the wrong type.
    target.sms = Utils.findRequiredViewAsType(source, R.id.sms, "field 'sms'", EditText.class);
    view = Utils.findRequiredView(source, R.id.getSms, "field 'getSms' and method 'getSms'");
    target.getSms = Utils.castView(view, R.id.getSms, "field 'getSms'", TextView.class);
    // The clickable view is kept so that unbind can detach its listener later.
    view2131362160 = view;
    // DebouncingOnClickListener ignores a second click that arrives in the same frame, so one tap
    // cannot start two SMS dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getSms();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    view2131362762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteAccountActivity target = this.target;
    // A second call finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sms = null;
    target.getSms = null;
    target.submit = null;

    // Listeners are cleared so the views no longer hold references to the activity after
    // unbinding.
    view2131362160.setOnClickListener(null);
    view2131362160 = null;
    view2131362762.setOnClickListener(null);
    view2131362762 = null;
  }
}
