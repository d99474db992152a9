/*
 * Binds ProductPrepareCardActivity's list and refresh views from its layout and nulls them on
 * unbind. Binding must precede any use of these fields, and a binding can be cleared only once.
 */
package com.tortanor.commissionagent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProductPrepareCardActivity_ViewBinding implements Unbinder {
  /**
   * Set back to null by unbind to mark the binding as cleared.
   */
  private ProductPrepareCardActivity target;

  @UiThread
  public ProductPrepareCardActivity_ViewBinding(ProductPrepareCardActivity target, View source) {
    this.target = target;

    // Throws if R.id.recyclerView is missing or not a RecyclerView; the label names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductPrepareCardActivity target = this.target;
    // A second unbind is rejected with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
