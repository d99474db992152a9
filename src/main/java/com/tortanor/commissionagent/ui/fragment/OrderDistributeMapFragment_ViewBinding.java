/*
 * Binds the map fragment's popup views and two buttons from the inflated layout. The five view
 * fields are assigned directly, and the reset and close views get debounced click listeners that
 * call resetMap and deleteWindow. unbind() undoes both steps once and throws if called again.
 * mapView and the claim button's listener are not set here; the fragment sets them itself.
 */
package com.tortanor.commissionagent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class OrderDistributeMapFragment_ViewBinding implements Unbinder {
  private OrderDistributeMapFragment target;

  private View viewReset;

  private View viewDeleteWindow;

  @UiThread
  public OrderDistributeMapFragment_ViewBinding(final OrderDistributeMapFragment target,
      View source) {
    this.target = target;

    View view;
    // orderWindows is kept as a plain View because it is only shown or hidden, so no type check is
    // made.
    target.orderWindows = Utils.findRequiredView(source, R.id.orderWindows, "field 'orderWindows'");
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.orderTime, "field 'orderTime'", TextView.class);
    target.orderContent = Utils.findRequiredViewAsType(source, R.id.orderContent, "field 'orderContent'", TextView.class);
    target.orderAddress = Utils.findRequiredViewAsType(source, R.id.orderAddress, "field 'orderAddress'", TextView.class);
    target.receiveOrder = Utils.findRequiredViewAsType(source, R.id.receiveOrder, "field 'receiveOrder'", Button.class);
    view = Utils.findRequiredView(source, R.id.reset, "method 'resetMap'");
    viewReset = view;
    // The debouncing listener drops taps that arrive before it re-enables itself, so quick double
    // taps do not run resetMap twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed along; resetMap ignores it, which is why onLocationChanged can
        // call it with null.
        target.resetMap(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteWindow, "method 'deleteWindow'");
    viewDeleteWindow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteWindow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDistributeMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderWindows = null;
    target.orderTime = null;
    target.orderContent = null;
    target.orderAddress = null;
    target.receiveOrder = null;

    // Removing the listeners stops late taps from calling into a fragment whose view fields are
    // already null.
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewDeleteWindow.setOnClickListener(null);
    viewDeleteWindow = null;
  }
}
