/*
 * Connects a SelectPhoneNumberActivity to its inflated view tree. The constructor looks up six
 * widgets by resource id and stores them in the activity's fields, then gives four other views
 * debounced click listeners that call the activity's handler methods. Those four clicked views are
 * kept in this object's own fields so that unbind can detach their listeners later. The
 * constructor must run before the activity touches any bound field. unbind may run only once; a
 * second call throws IllegalStateException.
 */
package com.tortanor.commissionagent.ui.activity;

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

public class SelectPhoneNumberActivity_ViewBinding implements Unbinder {
  private SelectPhoneNumberActivity target;

  private View niceNumberView;

  private View preStoreView;

  private View numberSegmentView;

  private View searchView;

  @UiThread
  public SelectPhoneNumberActivity_ViewBinding(SelectPhoneNumberActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class; the quoted string names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.niceNumberText = Utils.findRequiredViewAsType(source, R.id.niceNumberText, "field 'niceNumberText'", TextView.class);
    target.preStoreText = Utils.findRequiredViewAsType(source, R.id.preStoreText, "field 'preStoreText'", TextView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
    target.numberSegmentText = Utils.findRequiredViewAsType(source, R.id.numberSegmentText, "field 'numberSegmentText'", TextView.class);
    View view;
    // The clickable views are looked up as plain View because only their clicks are needed; they
    // are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.niceNumberView, "method 'niceNumberView'");
    niceNumberView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a fast
    // double tap calls niceNumberView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.niceNumberView();
      }
    });
    view = Utils.findRequiredView(source, R.id.preStoreView, "method 'preStoreView'");
    preStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.preStoreView();
      }
    });
    view = Utils.findRequiredView(source, R.id.numberSegmentView, "method 'numberSegmentView'");
    numberSegmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.numberSegmentView();
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'search'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPhoneNumberActivity target = this.target;
    // Clearing target first makes a second unbind fail here rather than nulling fields on an
    // activity already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.niceNumberText = null;
    target.preStoreText = null;
    target.searchEdit = null;
    target.numberSegmentText = null;

    // The anonymous listeners capture the activity, so they are removed from the views before the
    // references are dropped.
    niceNumberView.setOnClickListener(null);
    niceNumberView = null;
    preStoreView.setOnClickListener(null);
    preStoreView = null;
    numberSegmentView.setOnClickListener(null);
    numberSegmentView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
