/*
 * Binds the view_pager view of OrderPagePhoneRechargeFragment by id and clears that field again on
 * unbind.
 */
package com.tortanor.commissionagent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.ui.widget.NoScrollViewPager;

public class OrderPagePhoneRechargeFragment_ViewBinding implements Unbinder {
  private OrderPagePhoneRechargeFragment target;

  @UiThread
  public OrderPagePhoneRechargeFragment_ViewBinding(OrderPagePhoneRechargeFragment target,
      View source) {
    this.target = target;

    // Throws if the layout has no view_pager or that view is not a NoScrollViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPagePhoneRechargeFragment target = this.target;
    // Unbinding twice throws here, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
