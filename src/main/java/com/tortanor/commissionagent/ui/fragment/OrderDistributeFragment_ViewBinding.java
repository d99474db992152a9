/*
 * Binds OrderDistributeFragment's views with required lookups and wires four debounced click
 * handlers. The slide switch is bound both as a field and as a click target. The receiveOrder,
 * goGetOrder and allOrderNumber views get only listeners and no fields. A missing view or wrong
 * type throws during construction, so after it returns every stored view is non-null. unbind nulls
 * the fields, detaches all four listeners and throws on a repeated call.
 */
package com.tortanor.commissionagent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.ui.widget.NoScrollViewPager;

public class OrderDistributeFragment_ViewBinding implements Unbinder {
  private OrderDistributeFragment target;

  /**
   * This field and the three below exist only so unbind can detach their listeners.
   */
  private View slideSwitchView;

  private View receiveOrderView;

  private View goGetOrderView;

  private View allOrderNumberView;

  @UiThread
  public OrderDistributeFragment_ViewBinding(final OrderDistributeFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.dateOrderNumber = Utils.findRequiredViewAsType(source, R.id.dateOrderNumber, "field 'dateOrderNumber'", TextView.class);
    target.allOrderNumberText = Utils.findRequiredViewAsType(source, R.id.allOrderNumberText, "field 'allOrderNumberText'", TextView.class);
    // Found first and cast separately because the same view serves as a field and a click target;
    // the description names both uses for the error message.
    View view = Utils.findRequiredView(source, R.id.slideSwitch, "field 'slideSwitch' and method 'slideSwitch'");
    target.slideSwitch = Utils.castView(view, R.id.slideSwitch, "field 'slideSwitch'", ImageView.class);
    slideSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.slideSwitch();
      }
    });
    target.receiveIco = Utils.findRequiredViewAsType(source, R.id.receiveIco, "field 'receiveIco'", ImageView.class);
    target.getOrderIco = Utils.findRequiredViewAsType(source, R.id.getOrderIco, "field 'getOrderIco'", ImageView.class);
    target.historyOrderIco = Utils.findRequiredViewAsType(source, R.id.historyOrderIco, "field 'historyOrderIco'", ImageView.class);
    target.receiveText = Utils.findRequiredViewAsType(source, R.id.receiveText, "field 'receiveText'", TextView.class);
    target.getOrderText = Utils.findRequiredViewAsType(source, R.id.getOrderText, "field 'getOrderText'", TextView.class);
    target.historyOrderText = Utils.findRequiredViewAsType(source, R.id.historyOrderText, "field 'historyOrderText'", TextView.class);
    // No fragment field for this view or the next two; only the listener reference is kept.
    view = Utils.findRequiredView(source, R.id.receiveOrder, "method 'receiveOrder'");
    receiveOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.receiveOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.goGetOrder, "method 'goGetOrder'");
    goGetOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goGetOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.allOrderNumber, "method 'allOrderNumber'");
    allOrderNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.allOrderNumber();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDistributeFragment target = this.target;
    // A second unbind throws here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.dateOrderNumber = null;
    target.allOrderNumberText = null;
    target.slideSwitch = null;
    target.receiveIco = null;
    target.getOrderIco = null;
    target.historyOrderIco = null;
    target.receiveText = null;
    target.getOrderText = null;
    target.historyOrderText = null;

    // No null checks are needed, because the required lookups guarantee these views were found.
    slideSwitchView.setOnClickListener(null);
    slideSwitchView = null;
    receiveOrderView.setOnClickListener(null);
    receiveOrderView = null;
    goGetOrderView.setOnClickListener(null);
    goGetOrderView = null;
    allOrderNumberView.setOnClickListener(null);
    allOrderNumberView = null;
  }
}
