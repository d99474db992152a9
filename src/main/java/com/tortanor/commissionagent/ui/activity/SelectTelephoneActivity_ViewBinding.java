/*
 * Looks up SelectTelephoneActivity's recyclerView in the view tree and fails if it is missing or
 * not a RecyclerView. unbind nulls it again and may run only once.
 */
package com.tortanor.commissionagent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class SelectTelephoneActivity_ViewBinding implements Unbinder {
  private SelectTelephoneActivity target;

  @UiThread
  public SelectTelephoneActivity_ViewBinding(SelectTelephoneActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTelephoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before clearing the field is what makes a second unbind throw.
    this.target = null;

    target.recyclerView = null;
  }
}
