/*
 * Connects the eleven view fields of OrderPageListHolder to views found by id under the row's root
 * view, and releases them on unbind. The constructor must run before bindOrder touches any field.
 * After unbind every field is null, and a second unbind throws.
 */
package com.tortanor.commissionagent.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class OrderPageListHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind clears it; null means the bindings are already gone.
   */
  private OrderPageListHolder target;

  @UiThread
  public OrderPageListHolder_ViewBinding(OrderPageListHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view is not of the
    // requested class. The message names the field, for example field 'orderNo'.
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.orderNo, "field 'orderNo'", TextView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.orderStatus, "field 'orderStatus'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.orderIco = Utils.findRequiredViewAsType(source, R.id.orderIco, "field 'orderIco'", ImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.productName, "field 'productName'", TextView.class);
    target.orderDate = Utils.findRequiredViewAsType(source, R.id.orderDate, "field 'orderDate'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.cancelOrder = Utils.findRequiredViewAsType(source, R.id.cancelOrder, "field 'cancelOrder'", TextView.class);
    target.goPay = Utils.findRequiredViewAsType(source, R.id.goPay, "field 'goPay'", TextView.class);
    // btnLayout is fetched as a plain View with no class check, since the holder only changes its
    // visibility.
    target.btnLayout = Utils.findRequiredView(source, R.id.btnLayout, "field 'btnLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPageListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before the fields, a repeated unbind fails the check above instead
    // of running again.
    this.target = null;

    target.orderNo = null;
    target.orderStatus = null;
    target.image = null;
    target.orderIco = null;
    target.productName = null;
    target.orderDate = null;
    target.price = null;
    target.phone = null;
    target.cancelOrder = null;
    target.goPay = null;
    target.btnLayout = null;
  }
}
