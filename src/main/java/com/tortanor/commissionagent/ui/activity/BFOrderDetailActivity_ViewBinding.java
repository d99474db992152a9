/*
 * Fills BFOrderDetailActivity.views with fifteen TextViews looked up by id, and nulls the list
 * again on unbind.
 */
package com.tortanor.commissionagent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class BFOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; a null value makes a second unbind throw.
   */
  private BFOrderDetailActivity activity;

  @UiThread
  public BFOrderDetailActivity_ViewBinding(BFOrderDetailActivity activity, View source) {
    this.activity = activity;

    // Utils.listOf keeps argument order, which fixes the indices the activity uses. For example,
    // bfDetailExpressNo is the twelfth argument, so it is index 11, which onResult hides when
    // expressNo is null. Each lookup throws if the id is missing from source or is not a TextView.
    activity.views = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.bfDetailAddress, "field 'views'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.bfDetailCity, "field 'views'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.bfDetailNameOrPhone, "field 'views'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.bfDetailOperator, "field 'views'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.bfDetailOrderAllPrice, "field 'views'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.bfDetailOrderDate, "field 'views'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.bfDetailOrderDesc, "field 'views'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.bfDetailOrderNumber, "field 'views'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.bfDetailOrderTitle, "field 'views'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.bfDetailPrice, "field 'views'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.bfDetailPhone, "field 'views'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.bfDetailExpressNo, "field 'views'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.bfDetailExpressName, "field 'views'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.bfDetailLowConsume, "field 'views'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.bfDetailTeleType, "field 'views'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    BFOrderDetailActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Only the list reference is cleared; the views themselves are left as they are.
    activity.views = null;
  }
}
