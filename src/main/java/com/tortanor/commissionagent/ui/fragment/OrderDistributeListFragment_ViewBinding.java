/*
 * Binds the list fragment's RecyclerView and order-number field from the inflated view, and sends
 * debounced taps on the search view to search(). The references set here stay live until unbind(),
 * which nulls them and removes the click listener. A second unbind() call throws.
 */
package com.tortanor.commissionagent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class OrderDistributeListFragment_ViewBinding implements Unbinder {
  private OrderDistributeListFragment target;

  private View viewSearch;

  @UiThread
  public OrderDistributeListFragment_ViewBinding(final OrderDistributeListFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing or has the wrong type, so the layout must
    // contain all three views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.orderNumber, "field 'orderNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search, "method 'search'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDistributeListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.orderNumber = null;

    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
