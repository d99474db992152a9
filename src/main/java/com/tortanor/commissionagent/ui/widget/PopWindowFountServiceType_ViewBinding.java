/*
 * Fills PopWindowFountServiceType's views list with fourteen required TextViews from a root view.
 * unbind clears that list once and throws on a second call. No click listeners are attached here.
 */
package com.tortanor.commissionagent.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class PopWindowFountServiceType_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind so a second call is detected.
   */
  private PopWindowFountServiceType target;

  @UiThread
  public PopWindowFountServiceType_ViewBinding(PopWindowFountServiceType target, View source) {
    this.target = target;

    // Order follows the ids: index 0 to 13 hold type0 to type13, so a position in the list matches
    // the number in the id. If any of the fourteen is missing from the layout, the constructor
    // throws.
    target.views = Utils.listOf(
          Utils.findRequiredViewAsType(source, R.id.type0, "field 'views'", TextView.class), 
          Utils.findRequiredViewAsType(source, R.id.type1, "field 'views'", TextView.class), 
          Utils.findRequiredViewAsType(source, R.id.type2, "field 'views'", TextView.class), 
          Utils.findRequiredViewAsType(source, R.id.type3, "field 'views'", TextView.class), 
          Utils.findRequiredViewAsType(source, R.id.type4, "field 'views'", TextView.class), 
          Utils.findRequiredViewAsType(source, R.id.type5, "field 'views'", TextView.class), 
          Utils.findRequiredViewAsType(source, R.id.type6, "field 'views'", TextView.class), 
          Utils.findRequiredViewAsType(source, R.id.type7, "field 'views'", TextView.class), 
          Utils.findRequiredViewAsType(source, R.id.type8, "field 'views'", TextView.class), 
          Utils.findRequiredViewAsType(source, R.id.type9, "field 'views'", TextView.class), 
          Utils.findRequiredViewAsType(source, R.id.type10, "field 'views'", TextView.class), 
          Utils.findRequiredViewAsType(source, R.id.type11, "field 'views'", TextView.class), 
          Utils.findRequiredViewAsType(source, R.id.type12, "field 'views'", TextView.class), 
          Utils.findRequiredViewAsType(source, R.id.type13, "field 'views'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    PopWindowFountServiceType target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the list reference is cleared; the views themselves are untouched.
    target.views = null;
  }
}
