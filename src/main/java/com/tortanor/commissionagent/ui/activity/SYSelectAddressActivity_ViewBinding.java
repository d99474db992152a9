/*
 * Binds the recycler view, tips label and top-bar back view of SYSelectAddressActivity by id, and
 * clears them in unbind.
 */
package com.tortanor.commissionagent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class SYSelectAddressActivity_ViewBinding implements Unbinder {
  private SYSelectAddressActivity target;

  @UiThread
  public SYSelectAddressActivity_ViewBinding(SYSelectAddressActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
      // Bound as a plain View; findRequiredView throws if the layout lacks this id, so the binding
      // fails here rather than later.
      target.iv_top_bar_left = Utils.findRequiredView(source, R.id.iv_top_bar_left, "field 'iv_top_bar_left'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SYSelectAddressActivity target = this.target;
    // unbind may run once; a second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tips = null;
      target.iv_top_bar_left = null;
  }
}
