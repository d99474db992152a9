/*
 * Links the five text views of a RechargeHistoryItemHolder row to its fields by id and type,
 * throwing if one is missing or of another class. unbind clears them and may be called only once.
 */
package com.tortanor.commissionagent.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class RechargeHistoryItemHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses null to detect a repeated call.
   */
  private RechargeHistoryItemHolder target;

  @UiThread
  public RechargeHistoryItemHolder_ViewBinding(RechargeHistoryItemHolder target, View source) {
    this.target = target;

    target.foutName = Utils.findRequiredViewAsType(source, R.id.foutName, "field 'foutName'", TextView.class);
    target.foutTime = Utils.findRequiredViewAsType(source, R.id.foutTime, "field 'foutTime'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    // The field accountTypeTv is filled from the view with id accountType, so the field name and
    // id differ.
    target.accountTypeTv = Utils.findRequiredViewAsType(source, R.id.accountType, "field 'accountTypeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeHistoryItemHolder target = this.target;
    // Throws if unbind already ran, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.foutName = null;
    target.foutTime = null;
    target.amount = null;
    target.status = null;
    target.accountTypeTv = null;
  }
}
