/*
 * Binds GeneralizeCodeActivity's single image view by id and clears it on unbind, which throws if
 * called twice.
 */
package com.tortanor.commissionagent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class GeneralizeCodeActivity_ViewBinding implements Unbinder {
  private GeneralizeCodeActivity target;

  @UiThread
  public GeneralizeCodeActivity_ViewBinding(GeneralizeCodeActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks a view with this id or if that view is not an ImageView.
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GeneralizeCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.code = null;
  }
}
