/*
 * Binds PayCodeActivity's image and text views by id and routes clicks on the back view to back().
 * unbind clears the fields and the listener, and a second unbind throws IllegalStateException.
 */
package com.tortanor.commissionagent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class PayCodeActivity_ViewBinding implements Unbinder {
  private PayCodeActivity target;

  /**
   * back has no field in the activity, so its view is kept here for unbind to detach.
   */
  private View backView;

  @UiThread
  public PayCodeActivity_ViewBinding(final PayCodeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or its view is not of the stated type.
    target.imageCode = Utils.findRequiredViewAsType(source, R.id.imageCode, "field 'imageCode'", ImageView.class);
    target.payIco = Utils.findRequiredViewAsType(source, R.id.payIco, "field 'payIco'", ImageView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.payHint = Utils.findRequiredViewAsType(source, R.id.payHint, "field 'payHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageCode = null;
    target.payIco = null;
    target.price = null;
    target.payHint = null;

    // Detaches the listener so the back view no longer references the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
