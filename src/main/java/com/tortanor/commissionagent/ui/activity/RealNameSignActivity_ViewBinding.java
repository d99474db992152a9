/*
 * Connects RealNameSignActivity's fields to views found in the source view by id. signImage is
 * optional and may end up null; the other fields are required. The top-bar text and the sign
 * button get debounced click listeners that call ok and toSignPage. unbind clears every field and
 * listener, and it may run only once.
 */
package com.tortanor.commissionagent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class RealNameSignActivity_ViewBinding implements Unbinder {
  private RealNameSignActivity target;

  private View topBarRightView;
  private View toSignView;

  @UiThread
  public RealNameSignActivity_ViewBinding(RealNameSignActivity target, View source) {
    this.target = target;

    // An absent signImage view gives null instead of an exception. The other lookups throw when
    // their id is missing.
    target.signImage = Utils.findOptionalViewAsType(source, R.id.signImage, "field 'signImage'", ImageView.class);
    target.signImageView = Utils.findRequiredView(source, R.id.signImageView, "field 'signImageView'");
    View view;
    // The same view serves both as a field and as a click target, so it is kept in topBarRightView
    // for unbind.
    view = Utils.findRequiredView(source, R.id.tv_top_bar_right, "field 'tv_top_bar_right' and method 'ok'");
    target.tv_top_bar_right = Utils.castView(view, R.id.tv_top_bar_right, "field 'tv_top_bar_right'", TextView.class);
    topBarRightView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one tap on confirm does not run ok
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok();
      }
    });
    view = Utils.findRequiredView(source, R.id.toSign, "field 'toSign'");
    target.toSign = Utils.castView(view, R.id.toSign, "field 'toSign'", Button.class);
    toSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSignPage();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    RealNameSignActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signImage = null;
    target.signImageView = null;
    target.tv_top_bar_right = null;
    target.toSign = null;

    // Removing the listeners stops the views from holding the anonymous callbacks, which refer
    // back to the activity.
    topBarRightView.setOnClickListener(null);
    topBarRightView = null;
    toSignView.setOnClickListener(null);
    toSignView = null;
  }
}
