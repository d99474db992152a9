/*
 * Connects HuNanSelectRegionAddressActivity to its layout. The constructor looks up the four view
 * fields and routes clicks on the selectRegion and search views to the activity's methods of the
 * same names. It keeps those two views in fields so unbind can detach their listeners after
 * clearing the activity's view fields. unbind may run only once.
 */
package com.tortanor.commissionagent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class HuNanSelectRegionAddressActivity_ViewBinding implements Unbinder {
  private HuNanSelectRegionAddressActivity target;

  private View selectRegionView;

  private View searchView;

  @UiThread
  public HuNanSelectRegionAddressActivity_ViewBinding(final HuNanSelectRegionAddressActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // type, so a layout change fails at bind time rather than as a later null.
    target.cityName = Utils.findRequiredViewAsType(source, R.id.cityName, "field 'cityName'", TextView.class);
    target.searchHint = Utils.findRequiredViewAsType(source, R.id.searchHint, "field 'searchHint'", TextView.class);
    target.region = Utils.findRequiredViewAsType(source, R.id.region, "field 'region'", TextView.class);
    target.searchInput = Utils.findRequiredViewAsType(source, R.id.searchInput, "field 'searchInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.selectRegion, "method 'selectRegion'");
    selectRegionView = view;
    // The debouncing listener drops a quick repeat click until the first has been handled, so a
    // double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectRegion();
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
    HuNanSelectRegionAddressActivity target = this.target;
    // A second unbind finds target already null and throws before clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityName = null;
    target.searchHint = null;
    target.region = null;
    target.searchInput = null;

    selectRegionView.setOnClickListener(null);
    selectRegionView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
