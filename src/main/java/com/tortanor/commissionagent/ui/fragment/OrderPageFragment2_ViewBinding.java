/*
 * Connects OrderPageFragment2 to its inflated layout. The constructor looks up the tab strip and
 * search box by id, writes them into the fragment's fields, and makes taps on the search view call
 * the fragment's search(). unbind undoes all of this and may run only once; a second call throws
 * IllegalStateException.
 */
package com.tortanor.commissionagent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class OrderPageFragment2_ViewBinding implements Unbinder {
  private OrderPageFragment2 target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View searchView;

  @UiThread
  public OrderPageFragment2_ViewBinding(final OrderPageFragment2 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_tab, "field 'tabLayout'", TabLayout.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search, "method 'search'");
    searchView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap runs search() once.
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
    OrderPageFragment2 target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.searchEdit = null;

    // Removing the listener drops its captured reference to the fragment.
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
