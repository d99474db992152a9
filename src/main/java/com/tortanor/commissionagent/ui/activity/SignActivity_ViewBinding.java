/*
 * Binds SignActivity's signature view and routes clicks on the ok and reset views to onOk and
 * onReset. unbind clears the target, the field and both listeners, and it throws if called a
 * second time.
 */
package com.tortanor.commissionagent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.ui.widget.CustomSignatureView;

public class SignActivity_ViewBinding implements Unbinder {
  private SignActivity target;

  /**
   * Kept only so unbind can remove the listener from the ok view.
   */
  private View viewOk;

  private View viewReset;

  @UiThread
  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    View view;
    target.signView = Utils.findRequiredViewAsType(source, R.id.signView, "field 'signView'", CustomSignatureView.class);
    view = Utils.findRequiredView(source, R.id.ok, "method 'onOk'");
    viewOk = view;
    // Repeat clicks that arrive before the first is handled are dropped. This keeps one double tap
    // from scheduling two save runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOk();
      }
    });
    view = Utils.findRequiredView(source, R.id.reset, "method 'onReset'");
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReset();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignActivity target = this.target;
    // A repeated unbind throws here because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signView = null;

    viewOk.setOnClickListener(null);
    viewOk = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
  }
}
