/*
 * Binds SelectShopTypeDialog. delete and ok are required views with debounced click listeners that
 * call the dialog's delete and ok. childList and parentList are optional and stay null when absent
 * from source. The ok view is held only here, since the dialog has no field for it, and unbind
 * nulls the dialog fields and detaches both listeners.
 */
package com.tortanor.commissionagent.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class SelectShopTypeDialog_ViewBinding implements Unbinder {
  private SelectShopTypeDialog target;

  private View delete;

  private View ok;

  @UiThread
  public SelectShopTypeDialog_ViewBinding(final SelectShopTypeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the method if the id is missing.
    view = Utils.findRequiredView(source, R.id.delete, "method 'delete'");
    target.delete = view;
    delete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    // findOptionalViewAsType returns null for a missing id but still throws if the view it finds
    // is not a RecyclerView.
    target.childList = Utils.findOptionalViewAsType(source, R.id.childList, "field 'childList'", RecyclerView.class);
    target.parentList = Utils.findOptionalViewAsType(source, R.id.parentList, "field 'parentList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ok, "method 'ok'");
    ok = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectShopTypeDialog target = this.target;
    // A second unbind throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.delete = null;
    target.childList = null;
    target.parentList = null;

    delete.setOnClickListener(null);
    delete = null;
    ok.setOnClickListener(null);
    ok = null;
  }
}
