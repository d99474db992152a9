/*
 * Connects BFNumberDetailActivity to its inflated layout. The constructor finds each required
 * view, stores it in the matching activity field, and routes the three buttons to selectCombo,
 * addAddress and goPay through debounced click listeners. unbind reverses this: it nulls the
 * activity's view fields and detaches the listeners. target marks a live binding, so a second
 * unbind throws IllegalStateException.
 */
package com.tortanor.commissionagent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class BFNumberDetailActivity_ViewBinding implements Unbinder {
  private BFNumberDetailActivity target;

  /**
   * The button views are kept only so unbind can remove their listeners.
   */
  private View viewSelectCombo;

  private View viewAddAddress;

  private View viewGoPay;

  @UiThread
  public BFNumberDetailActivity_ViewBinding(final BFNumberDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type, so layout ids must stay in step with these lookups.
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.addressTv, "field 'addressTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mobileNumber = Utils.findRequiredViewAsType(source, R.id.mobileNumber, "field 'mobileNumber'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.operator = Utils.findRequiredViewAsType(source, R.id.operator, "field 'operator'", TextView.class);
    // The city view fills the activity field named province.
    target.province = Utils.findRequiredViewAsType(source, R.id.city, "field 'province'", TextView.class);
    target.comboTitle = Utils.findRequiredViewAsType(source, R.id.comboTitle, "field 'comboTitle'", TextView.class);
    target.comboDesc = Utils.findRequiredViewAsType(source, R.id.comboDesc, "field 'comboDesc'", TextView.class);
    target.priceBar = Utils.findRequiredViewAsType(source, R.id.priceBar, "field 'priceBar'", TextView.class);
    target.teleType = Utils.findRequiredViewAsType(source, R.id.teleType, "field 'teleType'", TextView.class);
    target.lowConsume = Utils.findRequiredViewAsType(source, R.id.lowConsume, "field 'lowConsume'", TextView.class);
    view = Utils.findRequiredView(source, R.id.selectCombo, "method 'selectCombo'");
    viewSelectCombo = view;
    // Debounced listener: rapid repeat taps are dropped, which also limits repeated goPay
    // submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCombo();
      }
    });
    view = Utils.findRequiredView(source, R.id.addAddress, "method 'addAddress'");
    viewAddAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.goPay, "method 'goPay'");
    viewGoPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BFNumberDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated call fails at the check above.
    this.target = null;

    target.addressTv = null;
    target.recyclerView = null;
    target.mobileNumber = null;
    target.price = null;
    target.operator = null;
    target.province = null;
    target.comboTitle = null;
    target.comboDesc = null;
    target.priceBar = null;
    target.teleType = null;
    target.lowConsume = null;

    // Removing the listeners drops their references to target.
    viewSelectCombo.setOnClickListener(null);
    viewSelectCombo = null;
    viewAddAddress.setOnClickListener(null);
    viewAddAddress = null;
    viewGoPay.setOnClickListener(null);
    viewGoPay = null;
  }
}
