/*
 * Binds the card-replacement list page's recycler view and refresh layout from its root view, and
 * clears them on unbind.
 */
package com.tortanor.commissionagent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExchangeCardPageListFragment_ViewBinding implements Unbinder {
  private ExchangeCardPageListFragment target;

  @UiThread
  public ExchangeCardPageListFragment_ViewBinding(ExchangeCardPageListFragment target,
      View source) {
    this.target = target;

    // Both lookups are required and type-checked, so the layout must supply a RecyclerView and a
    // SmartRefreshLayout under these ids or binding throws.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeCardPageListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeat unbind throw instead of clearing fields twice.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
