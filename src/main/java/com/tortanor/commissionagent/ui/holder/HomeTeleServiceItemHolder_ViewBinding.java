/*
 * Connects HomeTeleServiceItemHolder's view fields to the views in its item layout and later
 * clears them. The constructor finds each view by id and type and assigns it to the holder; unbind
 * nulls those fields and drops the holder reference.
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

public class HomeTeleServiceItemHolder_ViewBinding implements Unbinder {
  private HomeTeleServiceItemHolder target;

  /**
   * findRequiredViewAsType throws if the layout lacks item_image or item_name, or if either has a
   * different view type.
   */
  @UiThread
  public HomeTeleServiceItemHolder_ViewBinding(HomeTeleServiceItemHolder target, View source) {
    this.target = target;

    target.item_image = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'item_image'", ImageView.class);
    target.item_name = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'item_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTeleServiceItemHolder target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_image = null;
    target.item_name = null;
  }
}
