/*
 * Binds a history fragment's views with Butter Knife. The constructor looks up the order-number
 * field and the search view in the inflated layout and sends debounced taps on the search view to
 * search(). unbind() must then run once to drop those references and remove the listener.
 */
package com.tortanor.commissionagent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class OrderDistributeHistoryFragment_ViewBinding implements Unbinder {
  private OrderDistributeHistoryFragment target;

  private View viewSearch;

  @UiThread
  public OrderDistributeHistoryFragment_ViewBinding(final OrderDistributeHistoryFragment target,
      View source) {
    this.target = target;

    View view;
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
    OrderDistributeHistoryFragment target = this.target;
    // A second unbind() call finds target already null and throws, so callers must unbind only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderNumber = null;

    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
