/*
 * Connects MemberVipComboItemHolder's four view fields (both price labels, the name and the
 * background layout) to its item layout and later clears them. The constructor looks each up by id
 * and expected type; unbind nulls them and drops the holder.
 */
package com.tortanor.commissionagent.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class MemberVipComboItemHolder_ViewBinding implements Unbinder {
  private MemberVipComboItemHolder target;

  /**
   * Each lookup throws if its id is missing from source or the view has a different type, so the
   * layout must contain all four.
   */
  @UiThread
  public MemberVipComboItemHolder_ViewBinding(MemberVipComboItemHolder target, View source) {
    this.target = target;

    target.originalPrice = Utils.findRequiredViewAsType(source, R.id.originalPrice, "field 'originalPrice'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.item_name = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'item_name'", TextView.class);
    target.item_bg = Utils.findRequiredViewAsType(source, R.id.item_bg, "field 'item_bg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberVipComboItemHolder target = this.target;
    // Guards against unbinding twice: target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.originalPrice = null;
    target.price = null;
    target.item_name = null;
    target.item_bg = null;
  }
}
