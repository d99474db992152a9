/*
 * Connects MemberVipItemHolder's image, tag icon and name fields to its item layout and clears
 * them on unbind.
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

public class MemberVipItemHolder_ViewBinding implements Unbinder {
  private MemberVipItemHolder target;

  /**
   * Each view must exist in source with the stated type, or findRequiredViewAsType throws.
   */
  @UiThread
  public MemberVipItemHolder_ViewBinding(MemberVipItemHolder target, View source) {
    this.target = target;

    target.item_image = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'item_image'", ImageView.class);
    target.tagIco = Utils.findRequiredViewAsType(source, R.id.tagIco, "field 'tagIco'", ImageView.class);
    target.item_name = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'item_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberVipItemHolder target = this.target;
    // A repeated unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_image = null;
    target.tagIco = null;
    target.item_name = null;
  }
}
