/*
 * Binds UpFileItemHolder's image field to the view with id image and clears it on unbind. A second
 * unbind throws because target is already null.
 */
package com.tortanor.commissionagent.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class UpFileItemHolder_ViewBinding implements Unbinder {
  private UpFileItemHolder target;

  @UiThread
  public UpFileItemHolder_ViewBinding(UpFileItemHolder target, View source) {
    this.target = target;

    // Fails at bind time if the layout lacks this id or the view is not an ImageView.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpFileItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
