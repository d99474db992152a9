/*
 * Binds the views of DistributorListActivity and removes those bindings again. The constructor
 * assigns the list, the refresh layout, the two date labels and the three sort headers to the
 * activity's fields. It connects the endTime, startTime and search controls to the matching
 * activity methods through debounced click listeners and keeps those views so that unbind can
 * detach them. unbind clears every field and listener and throws if it is called a second time.
 */
package com.tortanor.commissionagent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DistributorListActivity_ViewBinding implements Unbinder {
  private DistributorListActivity target;

  private View view2131362100;

  private View view2131362746;

  private View view2131362643;

  @UiThread
  public DistributorListActivity_ViewBinding(final DistributorListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field if the id is missing or the view
    // has another type. All fields are therefore set before initData uses them.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.startTimeText = Utils.findRequiredViewAsType(source, R.id.startTimeText, "field 'startTimeText'", TextView.class);
    target.endTimeText = Utils.findRequiredViewAsType(source, R.id.endTimeText, "field 'endTimeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.endTime, "method 'endTime'");
    view2131362100 = view;
    // Debounced, so a double tap opens only one date picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.startTime, "method 'startTime'");
    view2131362746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startTime();
      }
    });
    // The search view is bound only for its click; it has no field in the activity.
    view = Utils.findRequiredView(source, R.id.search, "method 'search'");
    view2131362643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    // The list keeps the order registerSort, telecomNumSort, addedNumSort. The header click
    // handler treats each entry as a LinearLayout.
    target.signsBars = Utils.listOf(
        Utils.findRequiredView(source, R.id.registerSort, "field 'signsBars'"), 
        Utils.findRequiredView(source, R.id.telecomNumSort, "field 'signsBars'"), 
        Utils.findRequiredView(source, R.id.addedNumSort, "field 'signsBars'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributorListActivity target = this.target;
    // Guards against a second unbind, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.startTimeText = null;
    target.endTimeText = null;
    // Only the list reference is cleared; the three header views keep the listeners that the
    // activity set on them.
    target.signsBars = null;

    // The three click listeners are removed so that the views no longer reference the activity.
    view2131362100.setOnClickListener(null);
    view2131362100 = null;
    view2131362746.setOnClickListener(null);
    view2131362746 = null;
    view2131362643.setOnClickListener(null);
    view2131362643 = null;
  }
}
