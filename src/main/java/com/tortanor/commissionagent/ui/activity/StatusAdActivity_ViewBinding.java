/*
 * Connects StatusAdActivity's adView and scrollView fields to views in a given root, and routes
 * clicks on adView, toHome and toOrder to the activity methods of the same names. Each click goes
 * through a DebouncingOnClickListener, which ignores rapid repeated taps. unbind nulls the fields,
 * detaches the three listeners and throws IllegalStateException if it is called a second time.
 */
package com.tortanor.commissionagent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class StatusAdActivity_ViewBinding implements Unbinder {
  private StatusAdActivity target;

  /**
   * These three fields keep the clicked views so unbind can remove their listeners; toHome and
   * toOrder have no field on the activity and are reached only through these.
   */
  private View adViewView;

  private View toHomeView;

  private View toOrderView;

  @UiThread
  public StatusAdActivity_ViewBinding(final StatusAdActivity target, View source) {
    this.target = target;

    View view;
    // adView is both a bound field and a click target, so it is looked up once and then cast,
    // instead of going through findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.adView, "field 'adView' and method 'adView'");
    target.adView = Utils.castView(view, R.id.adView, "field 'adView'", ImageView.class);
    adViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.adView();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.toHome, "method 'toHome'");
    toHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.toOrder, "method 'toOrder'");
    toOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOrder();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StatusAdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adView = null;
    target.scrollView = null;

    adViewView.setOnClickListener(null);
    adViewView = null;
    toHomeView.setOnClickListener(null);
    toHomeView = null;
    toOrderView.setOnClickListener(null);
    toOrderView = null;
  }
}
