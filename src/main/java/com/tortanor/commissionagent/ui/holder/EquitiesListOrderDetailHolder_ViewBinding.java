/*
 * Butter Knife Unbinder for EquitiesListOrderDetailHolder. On the UI thread, the constructor finds
 * the image, name, start time, end time and price views by id in the row view and assigns them to
 * the holder. It throws an exception naming the field if one is absent or has another type. unbind
 * nulls the same five fields.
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

public class EquitiesListOrderDetailHolder_ViewBinding implements Unbinder {
  private EquitiesListOrderDetailHolder target;

  @UiThread
  public EquitiesListOrderDetailHolder_ViewBinding(EquitiesListOrderDetailHolder target,
      View source) {
    this.target = target;

    target.item_image = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'item_image'", ImageView.class);
    target.equityName = Utils.findRequiredViewAsType(source, R.id.equityName, "field 'equityName'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.startTime, "field 'startTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'endTime'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquitiesListOrderDetailHolder target = this.target;
    // Clearing target first makes any later unbind throw rather than null the fields twice; per
    // @CallSuper, subclasses overriding unbind must call this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_image = null;
    target.equityName = null;
    target.startTime = null;
    target.endTime = null;
    target.price = null;
  }
}
