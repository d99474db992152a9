/*
 * Binds BFNumberHomeActivity's pager and its two switch buttons. Each button view is stored in a
 * field and also gets a debounced listener that calls onBfNumber or onBfMe. unbind nulls those
 * fields, removes the listeners and throws if called twice.
 */
package com.tortanor.commissionagent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.ui.widget.NoScrollViewPager;

public class BFNumberHomeActivity_ViewBinding implements Unbinder {
  private BFNumberHomeActivity target;

  private View viewBfNumber;

  private View viewBfMe;

  @UiThread
  public BFNumberHomeActivity_ViewBinding(final BFNumberHomeActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    // One lookup serves both the field and the click handler, so castView only checks the type of
    // the view already found.
    view = Utils.findRequiredView(source, R.id.bf_number, "field 'mBFNumber' and method 'onBfNumber'");
    target.mBFNumber = Utils.castView(view, R.id.bf_number, "field 'mBFNumber'", TextView.class);
    viewBfNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBfNumber();
      }
    });
    view = Utils.findRequiredView(source, R.id.bf_me, "field 'mBFMe' and method 'onBfMe'");
    target.mBFMe = Utils.castView(view, R.id.bf_me, "field 'mBFMe'", TextView.class);
    viewBfMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBfMe();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BFNumberHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above.
    this.target = null;

    target.viewPager = null;
    target.mBFNumber = null;
    target.mBFMe = null;

    // Listeners are removed so the views no longer reference the activity.
    viewBfNumber.setOnClickListener(null);
    viewBfNumber = null;
    viewBfMe.setOnClickListener(null);
    viewBfMe = null;
  }
}
