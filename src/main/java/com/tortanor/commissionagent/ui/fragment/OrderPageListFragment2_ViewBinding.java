/*
 * Assigns the recycler view and refresh layout from OrderPageListFragment2's layout to its fields
 * on construction, and clears them in unbind. Both ids must exist with the expected types, or
 * binding throws. unbind may be called once only.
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

public class OrderPageListFragment2_ViewBinding implements Unbinder {
  private OrderPageListFragment2 target;

  @UiThread
  public OrderPageListFragment2_ViewBinding(OrderPageListFragment2 target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Must be a SmartRefreshLayout, the type the fragment stores and calls.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPageListFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the views lets them be collected while the fragment instance lives on.
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
