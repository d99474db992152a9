/*
 * Finds the six text fields of the number listing row by id, checks that each one is a TextView,
 * and clears them on unbind. The target reference is cleared before the fields, so a second unbind
 * throws instead of running again.
 */
package com.tortanor.commissionagent.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class BFNumberHomeListHolder_ViewBinding implements Unbinder {
  private BFNumberHomeListHolder target;

  @UiThread
  public BFNumberHomeListHolder_ViewBinding(BFNumberHomeListHolder target, View source) {
    this.target = target;

    // The description string in each call names the field in the exception message when the view
    // is missing or has the wrong type.
    target.mobileNumber = Utils.findRequiredViewAsType(source, R.id.mobileNumber, "field 'mobileNumber'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.operator = Utils.findRequiredViewAsType(source, R.id.operator, "field 'operator'", TextView.class);
    target.province = Utils.findRequiredViewAsType(source, R.id.province, "field 'province'", TextView.class);
    target.lowConsume = Utils.findRequiredViewAsType(source, R.id.lowConsume, "field 'lowConsume'", TextView.class);
    target.teleType = Utils.findRequiredViewAsType(source, R.id.teleType, "field 'teleType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BFNumberHomeListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobileNumber = null;
    target.price = null;
    target.operator = null;
    target.province = null;
    target.lowConsume = null;
    target.teleType = null;
  }
}
