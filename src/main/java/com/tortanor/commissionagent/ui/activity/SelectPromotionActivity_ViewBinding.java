/*
 * Fills SelectPromotionActivity's recyclerView and refreshLayout fields from the given view tree,
 * and clears them again in unbind. Binding fails if either id is missing or the view has the wrong
 * type.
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

public class SelectPromotionActivity_ViewBinding implements Unbinder {
  private SelectPromotionActivity target;

  @UiThread
  public SelectPromotionActivity_ViewBinding(SelectPromotionActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPromotionActivity target = this.target;
    // A null target means unbind already ran; a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
