/*
 * Connects UimManagerListFragment's recyclerView and refreshLayout fields to views found by id in
 * the inflated layout, failing if either view is missing or of the wrong type. unbind later clears
 * both fields again.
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

public class UimManagerListFragment_ViewBinding implements Unbinder {
  private UimManagerListFragment target;

  @UiThread
  public UimManagerListFragment_ViewBinding(UimManagerListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UimManagerListFragment target = this.target;
    // unbind may run only once; a second call finds the target already null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first lets the two view fields be nulled through the local copy,
    // and marks this binding as used.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
