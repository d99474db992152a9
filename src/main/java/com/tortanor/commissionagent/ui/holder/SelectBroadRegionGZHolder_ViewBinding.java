/*
 * Links the single name text view of a SelectBroadRegionGZHolder row by id and type, throwing if
 * it is missing. unbind nulls it and fails on a second call.
 */
package com.tortanor.commissionagent.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class SelectBroadRegionGZHolder_ViewBinding implements Unbinder {
  private SelectBroadRegionGZHolder target;

  @UiThread
  public SelectBroadRegionGZHolder_ViewBinding(SelectBroadRegionGZHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectBroadRegionGZHolder target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
