/*
 * Binds the name and image views of HomeGridMenuHolder by id when the binding is built, throwing
 * if either is missing or of another view type, and releases both fields on unbind.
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

public class HomeGridMenuHolder_ViewBinding implements Unbinder {
  private HomeGridMenuHolder target;

  @UiThread
  public HomeGridMenuHolder_ViewBinding(HomeGridMenuHolder target, View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'mName'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'mAvatar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGridMenuHolder target = this.target;
    // A repeat unbind throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mAvatar = null;
  }
}
