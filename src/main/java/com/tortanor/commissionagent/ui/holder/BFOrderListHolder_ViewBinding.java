/*
 * Connects the order row's ten TextView fields to their views by id, and clears them on unbind.
 * Every lookup is required and its type is checked, so a layout missing one of these ids fails as
 * soon as the binding is built. The phoneNum field is read from the bfPhoneNum id, the only place
 * here where the field name and the id differ. unbind drops the holder reference first, so a
 * second call throws IllegalStateException.
 */
package com.tortanor.commissionagent.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class BFOrderListHolder_ViewBinding implements Unbinder {
  private BFOrderListHolder target;

  @UiThread
  public BFOrderListHolder_ViewBinding(BFOrderListHolder target, View source) {
    this.target = target;

    target.bfOrderName = Utils.findRequiredViewAsType(source, R.id.bfOrderName, "field 'bfOrderName'", TextView.class);
    target.bfOrderActivityTime = Utils.findRequiredViewAsType(source, R.id.bfOrderActivityTime, "field 'bfOrderActivityTime'", TextView.class);
    target.bfOrderCancel = Utils.findRequiredViewAsType(source, R.id.bfOrderCancel, "field 'bfOrderCancel'", TextView.class);
    target.bfOrderGoPay = Utils.findRequiredViewAsType(source, R.id.bfOrderGoPay, "field 'bfOrderGoPay'", TextView.class);
    target.bfOrderNumber = Utils.findRequiredViewAsType(source, R.id.bfOrderNumber, "field 'bfOrderNumber'", TextView.class);
    target.bfOrderPayTime = Utils.findRequiredViewAsType(source, R.id.bfOrderPayTime, "field 'bfOrderPayTime'", TextView.class);
    target.bfOrderState = Utils.findRequiredViewAsType(source, R.id.bfOrderState, "field 'bfOrderState'", TextView.class);
    // This line uses the bfPhoneNum id in the layout; the field name appears only in the error
    // message.
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.bfPhoneNum, "field 'phoneNum'", TextView.class);
    target.lowConsume = Utils.findRequiredViewAsType(source, R.id.lowConsume, "field 'lowConsume'", TextView.class);
    target.teleType = Utils.findRequiredViewAsType(source, R.id.teleType, "field 'teleType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BFOrderListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the row's views be garbage-collected; the holder has to be bound
    // again before its fields can be used.
    target.bfOrderName = null;
    target.bfOrderActivityTime = null;
    target.bfOrderCancel = null;
    target.bfOrderGoPay = null;
    target.bfOrderNumber = null;
    target.bfOrderPayTime = null;
    target.bfOrderState = null;
    target.phoneNum = null;
    target.lowConsume = null;
    target.teleType = null;
  }
}
