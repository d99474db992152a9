/*
 * Connects ShopReportActivity to its layout. The constructor fills eleven view fields and attaches
 * click listeners to the earningsHistory and promotion views, and it keeps those two views so
 * unbind can detach them. unbind clears the target, then every field, then both listeners, so the
 * activity and its views no longer point at each other.
 */
package com.tortanor.commissionagent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.tortanor.commissionagent.R;

public class ShopReportActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a repeated unbind is detected.
   */
  private ShopReportActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View viewEarningsHistory;

  private View viewPromotion;

  @UiThread
  public ShopReportActivity_ViewBinding(final ShopReportActivity target, View source) {
    this.target = target;

    // One local serves both clickable views in turn; each is saved to its own field before being
    // reused.
    View view;
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
    target.telecomEarnings = Utils.findRequiredViewAsType(source, R.id.telecomEarnings, "field 'telecomEarnings'", TextView.class);
    target.addendServiceEarnings = Utils.findRequiredViewAsType(source, R.id.addendServiceEarnings, "field 'addendServiceEarnings'", TextView.class);
    target.telecomNum = Utils.findRequiredViewAsType(source, R.id.telecomNum, "field 'telecomNum'", TextView.class);
    target.addendServiceNum = Utils.findRequiredViewAsType(source, R.id.addendServiceNum, "field 'addendServiceNum'", TextView.class);
    target.exTelecomEarnings = Utils.findRequiredViewAsType(source, R.id.exTelecomEarnings, "field 'exTelecomEarnings'", TextView.class);
    target.exAddendServiceEarnings = Utils.findRequiredViewAsType(source, R.id.exAddendServiceEarnings, "field 'exAddendServiceEarnings'", TextView.class);
    target.exTelecomNum = Utils.findRequiredViewAsType(source, R.id.exTelecomNum, "field 'exTelecomNum'", TextView.class);
    target.exAddendServiceNum = Utils.findRequiredViewAsType(source, R.id.exAddendServiceNum, "field 'exAddendServiceNum'", TextView.class);
    target.allEarnings = Utils.findRequiredViewAsType(source, R.id.allEarnings, "field 'allEarnings'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_tab, "field 'tabLayout'", TabLayout.class);
    // Only a plain View is needed here because the code just attaches a click listener, so there
    // is no class check. It still fails if the id is missing.
    view = Utils.findRequiredView(source, R.id.earningsHistory, "method 'earningsHistory'");
    viewEarningsHistory = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the first one is handled,
    // so one quick double tap does not start the history activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.earningsHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.promotion, "method 'promotion'");
    viewPromotion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.promotion();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopReportActivity target = this.target;
    // A second unbind throws here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart = null;
    target.telecomEarnings = null;
    target.addendServiceEarnings = null;
    target.telecomNum = null;
    target.addendServiceNum = null;
    target.exTelecomEarnings = null;
    target.exAddendServiceEarnings = null;
    target.exTelecomNum = null;
    target.exAddendServiceNum = null;
    target.allEarnings = null;
    target.tabLayout = null;

    // The listeners are removed before the references are dropped; otherwise the views would keep
    // holding listeners that point at the activity.
    viewEarningsHistory.setOnClickListener(null);
    viewEarningsHistory = null;
    viewPromotion.setOnClickListener(null);
    viewPromotion = null;
  }
}
