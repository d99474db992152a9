/*
 * Connects the fragment's bound fields and click handlers to the inflated layout. The constructor
 * looks up each view by id, stores it in the fragment and sets click listeners that call the
 * handler methods. unbind undoes both. The required lookups fail on a missing id instead of
 * leaving a null field.
 */
package com.tortanor.commissionagent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectPhoneNumberFragment_ViewBinding implements Unbinder {
  private SelectPhoneNumberFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the fragment
   * fields are cleared.
   */
  private View viewNumberSegment;

  private View viewNiceNumber;

  private View viewPreStore;

  private View viewSearch;

  @UiThread
  public SelectPhoneNumberFragment_ViewBinding(final SelectPhoneNumberFragment target,
      View source) {
    this.target = target;

    // Reused for each clickable view in turn. Only numberSegmentView is also stored in a fragment
    // field.
    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.niceNumberText = Utils.findRequiredViewAsType(source, R.id.niceNumberText, "field 'niceNumberText'", TextView.class);
    target.preStoreText = Utils.findRequiredViewAsType(source, R.id.preStoreText, "field 'preStoreText'", TextView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
    target.numberSegmentText = Utils.findRequiredViewAsType(source, R.id.numberSegmentText, "field 'numberSegmentText'", TextView.class);
    target.numberHint = Utils.findRequiredViewAsType(source, R.id.numberHint, "field 'numberHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.numberSegmentView, "field 'numberSegmentView' and method 'numberSegmentView'");
    target.numberSegmentView = view;
    viewNumberSegment = view;
    // The debouncing listener drops a further click that arrives before the previous one has been
    // handled, so a quick double tap opens one sheet.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.numberSegmentView();
      }
    });
    view = Utils.findRequiredView(source, R.id.niceNumberView, "method 'niceNumberView'");
    viewNiceNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // niceNumberView is the only handler that receives the clicked view.
        target.niceNumberView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.preStoreView, "method 'preStoreView'");
    viewPreStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.preStoreView();
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'search'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPhoneNumberFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.niceNumberText = null;
    target.preStoreText = null;
    target.searchEdit = null;
    target.numberSegmentText = null;
    target.numberHint = null;
    target.numberSegmentView = null;

    // Removing the listeners stops these views from holding handlers that reference the fragment.
    viewNumberSegment.setOnClickListener(null);
    viewNumberSegment = null;
    viewNiceNumber.setOnClickListener(null);
    viewNiceNumber = null;
    viewPreStore.setOnClickListener(null);
    viewPreStore = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
