/*
 * Assigns the take-order fragment's pager and tab bar from the inflated view with no click
 * handling, and clears both in unbind(), which throws if run twice.
 */
package com.tortanor.commissionagent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.ui.widget.NoScrollViewPager;

public class OrderDistributeTakeOrderFragment_ViewBinding implements Unbinder {
  private OrderDistributeTakeOrderFragment target;

  @UiThread
  public OrderDistributeTakeOrderFragment_ViewBinding(OrderDistributeTakeOrderFragment target,
      View source) {
    this.target = target;

    // Fails at once if view_pager is missing or is not a NoScrollViewPager, before initData uses
    // it.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_tab, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDistributeTakeOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}
