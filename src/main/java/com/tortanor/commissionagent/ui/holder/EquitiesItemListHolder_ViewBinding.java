/*
 * Butter Knife Unbinder for EquitiesItemListHolder. The constructor looks up each bound view by id
 * in the source view and stores it in the holder's package-private fields, and unbind nulls them
 * again. findRequiredViewAsType throws an exception naming the field when a view is missing or of
 * another type, so the source view must contain all seven ids.
 */
package com.tortanor.commissionagent.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class EquitiesItemListHolder_ViewBinding implements Unbinder {
  private EquitiesItemListHolder target;

  @UiThread
  public EquitiesItemListHolder_ViewBinding(EquitiesItemListHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'name'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'endTime'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.item_image = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'item_image'", ImageView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.backgroundView = Utils.findRequiredView(source, R.id.backgroundView, "field 'backgroundView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EquitiesItemListHolder target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.remark = null;
    target.endTime = null;
    target.price = null;
    target.item_image = null;
    target.checkbox = null;
    target.backgroundView = null;
  }
}
