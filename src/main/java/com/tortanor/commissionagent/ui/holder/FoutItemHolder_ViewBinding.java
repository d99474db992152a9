/*
 * Butter Knife Unbinder that binds FoutItemHolder's foutName, foutTime and amount TextViews from
 * the row view by id, throwing if any is missing or not a TextView, and nulls them in unbind.
 */
package com.tortanor.commissionagent.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class FoutItemHolder_ViewBinding implements Unbinder {
  private FoutItemHolder target;

  @UiThread
  public FoutItemHolder_ViewBinding(FoutItemHolder target, View source) {
    this.target = target;

    target.foutName = Utils.findRequiredViewAsType(source, R.id.foutName, "field 'foutName'", TextView.class);
    target.foutTime = Utils.findRequiredViewAsType(source, R.id.foutTime, "field 'foutTime'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoutItemHolder target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.foutName = null;
    target.foutTime = null;
    target.amount = null;
  }
}
