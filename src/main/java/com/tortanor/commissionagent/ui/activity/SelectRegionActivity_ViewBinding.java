/*
 * Binds SelectRegionActivity's confirm text view and its three spinners from the view tree, and
 * routes debounced clicks on the confirm view to ok. The confirm view is the only one given a
 * listener, so its listener is the only one unbind detaches. unbind throws if called twice.
 */
package com.tortanor.commissionagent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class SelectRegionActivity_ViewBinding implements Unbinder {
  private SelectRegionActivity target;

  private View rightBarView;

  @UiThread
  public SelectRegionActivity_ViewBinding(SelectRegionActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. castView then checks that the view
    // is a TextView, and its error names the field.
    view = Utils.findRequiredView(source, R.id.tv_top_bar_right, "field 'rightBar' and method 'ok'");
    target.rightBar = Utils.castView(view, R.id.tv_top_bar_right, "field 'rightBar'", TextView.class);
    rightBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ok();
      }
    });
    target.province = Utils.findRequiredViewAsType(source, R.id.province, "field 'province'", Spinner.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", Spinner.class);
    target.region = Utils.findRequiredViewAsType(source, R.id.region, "field 'region'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectRegionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightBar = null;
    target.province = null;
    target.city = null;
    target.region = null;

    // Detaching the listener drops the anonymous class's hold on the activity.
    rightBarView.setOnClickListener(null);
    rightBarView = null;
  }
}
