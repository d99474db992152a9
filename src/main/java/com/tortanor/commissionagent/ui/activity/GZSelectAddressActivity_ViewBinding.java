/*
 * Finds the recycler view, tips text and top-bar view in the source view and assigns them to
 * GZSelectAddressActivity's fields. Unbind clears all three and throws if the bindings were
 * already cleared.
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

public class GZSelectAddressActivity_ViewBinding implements Unbinder {
  private GZSelectAddressActivity target;

  @UiThread
  public GZSelectAddressActivity_ViewBinding(GZSelectAddressActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    // Bound as a plain View with no click listener here; the activity attaches the click in
    // onCreate.
    target.iv_top_bar_left = Utils.findRequiredView(source, R.id.iv_top_bar_left, "field 'iv_top_bar_left'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GZSelectAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tips = null;
    target.iv_top_bar_left = null;
  }
}
