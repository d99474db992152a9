/*
 * Fills PopWindowFountIncomeType's views list from a root view and clears it again in unbind,
 * which throws if run twice.
 */
package com.tortanor.commissionagent.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class PopWindowFountIncomeType_ViewBinding implements Unbinder {
  private PopWindowFountIncomeType target;

  @UiThread
  public PopWindowFountIncomeType_ViewBinding(PopWindowFountIncomeType target, View source) {
    this.target = target;

    // Each id is required; list index i holds the view with id type i, from type0 to type2.
    target.views = Utils.listOf(
          Utils.findRequiredViewAsType(source, R.id.type0, "field 'views'", TextView.class), 
          Utils.findRequiredViewAsType(source, R.id.type1, "field 'views'", TextView.class), 
          Utils.findRequiredViewAsType(source, R.id.type2, "field 'views'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    PopWindowFountIncomeType target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.views = null;
  }
}
