/*
 * Finds recyclerView and refreshLayout in the inflated view of OrderPagePhoneRechargeListFragment
 * and assigns them to its fields. unbind sets both back to null and can run only once.
 */
package com.tortanor.commissionagent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderPagePhoneRechargeListFragment_ViewBinding implements Unbinder {
  private OrderPagePhoneRechargeListFragment target;

  @UiThread
  public OrderPagePhoneRechargeListFragment_ViewBinding(OrderPagePhoneRechargeListFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, so both ids must
    // exist in the list layout.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPagePhoneRechargeListFragment target = this.target;
    // target is set to null just below, so a repeated unbind ends at this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
