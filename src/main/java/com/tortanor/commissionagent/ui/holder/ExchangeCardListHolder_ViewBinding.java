/*
 * Butter Knife Unbinder for ExchangeCardListHolder. On the UI thread, the constructor resolves
 * eleven views by id in the row view and stores them in the holder's fields. Eight are cast to
 * TextView, two to ImageView, and btnLayout is kept as a plain View. Each lookup throws an
 * exception naming the field if the id is missing or the type differs, and unbind nulls every
 * field again.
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

public class ExchangeCardListHolder_ViewBinding implements Unbinder {
  private ExchangeCardListHolder target;

  @UiThread
  public ExchangeCardListHolder_ViewBinding(ExchangeCardListHolder target, View source) {
    this.target = target;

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
    // btnLayout uses findRequiredView with no cast, since the holder only calls View methods such
    // as setVisibility on it.
    target.btnLayout = Utils.findRequiredView(source, R.id.btnLayout, "field 'btnLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeCardListHolder target = this.target;
    // target is cleared first, so a repeated unbind throws instead of acting on an already-cleared
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
