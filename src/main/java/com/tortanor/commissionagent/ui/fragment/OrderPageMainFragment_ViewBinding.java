/*
 * Connects OrderPageMainFragment to its inflated layout. The constructor finds each view by id,
 * writes it into the fragment's fields and wires the search button; unbind undoes all of it.
 */
package com.tortanor.commissionagent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class OrderPageMainFragment_ViewBinding implements Unbinder {
  private OrderPageMainFragment target;

  /**
   * Kept so that unbind can remove the click listener from the search button.
   */
  private View viewSearch;

  @UiThread
  public OrderPageMainFragment_ViewBinding(final OrderPageMainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not a
    // TextView, so the layout must contain every id used here.
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.iv_top_bar_left, "field 'leftBar'", TextView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search, "method 'search'");
    viewSearch = view;
    // The debouncing listener drops a repeated tap that arrives before the previous one is
    // handled, then calls search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });
    // Built in the same id order as the annotation on bars, which fixes the tab index of each bar.
    target.bars = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.openCard, "field 'bars'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.broadPrecess, "field 'bars'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.reLoginCard, "field 'bars'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.rechargePhone, "field 'bars'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.exchangeCard, "field 'bars'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.netWork, "field 'bars'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.orangeCombo, "field 'bars'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPageMainFragment target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBar = null;
    target.searchEdit = null;
    target.bars = null;

    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
