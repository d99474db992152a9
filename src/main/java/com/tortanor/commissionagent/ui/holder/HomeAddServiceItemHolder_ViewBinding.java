/*
 * Wires the two views of HomeAddServiceItemHolder from its inflated layout by id, failing at
 * construction if either id is missing or has the wrong view type, and clears both fields again on
 * unbind.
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

public class HomeAddServiceItemHolder_ViewBinding implements Unbinder {
  private HomeAddServiceItemHolder target;

  @UiThread
  public HomeAddServiceItemHolder_ViewBinding(HomeAddServiceItemHolder target, View source) {
    this.target = target;

    target.item_image = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'item_image'", ImageView.class);
    target.item_name = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'item_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAddServiceItemHolder target = this.target;
    // Unbinding works only once, because the first call nulls target and any later call then
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_image = null;
    target.item_name = null;
  }
}
