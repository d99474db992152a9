/*
 * Binds RealNameActivity's nine view fields and wires its upload and submit buttons to rUpIdCard
 * and onSubmit. unbind nulls the fields and detaches both click listeners. A binding can be
 * cleared only once.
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

public class RealNameActivity_ViewBinding implements Unbinder {
  private RealNameActivity target;

  /**
   * The two clickable views are kept here, not on the activity, so unbind can remove their
   * listeners.
   */
  private View rUpIdCardView;
  private View rSubmitView;

  @UiThread
  public RealNameActivity_ViewBinding(RealNameActivity target, View source) {
    this.target = target;

    View view;
    // Plain View fields use findRequiredView without a type check; it still throws if the id is
    // missing.
    target.rImage = Utils.findRequiredView(source, R.id.rImage, "field 'rImage'");
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'image3'", ImageView.class);
    target.rName = Utils.findRequiredViewAsType(source, R.id.rName, "field 'rName'", TextView.class);
    target.rPhone = Utils.findRequiredViewAsType(source, R.id.rPhone, "field 'rPhone'", TextView.class);
    target.rIdNumber = Utils.findRequiredViewAsType(source, R.id.rIdNumber, "field 'rIdNumber'", TextView.class);
    target.rIdAddress = Utils.findRequiredViewAsType(source, R.id.rIdAddress, "field 'rIdAddress'", TextView.class);
    target.realNameView = Utils.findRequiredView(source, R.id.realNameView, "field 'realNameView'");
    // The label names the target method, so a missing button is reported against onSubmit or
    // rUpIdCard.
    view = Utils.findRequiredView(source, R.id.rUpIdCard, "method 'rUpIdCard'");
    rUpIdCardView = view;
    // The debouncing listener drops a second click delivered in the same frame, so a quick double
    // tap triggers only one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rUpIdCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.rSubmit, "method 'onSubmit'");
    rSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameActivity target = this.target;
    // Unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rImage = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.rName = null;
    target.rPhone = null;
    target.rIdNumber = null;
    target.rIdAddress = null;
    target.realNameView = null;

    // Listeners are removed before the references are dropped, so a late click cannot call into
    // the cleared activity.
    rUpIdCardView.setOnClickListener(null);
    rUpIdCardView = null;
    rSubmitView.setOnClickListener(null);
    rSubmitView = null;
  }
}
