/*
 * Connects GuizhouSelectRegionAddressActivity to its layout: the constructor fills the six view
 * fields by id and sends clicks on selectRegion and search to the methods of the same names
 * through debouncing listeners, and unbind reverses all of it. The two clicked views are kept in
 * fields so unbind can detach their listeners.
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

public class GuizhouSelectRegionAddressActivity_ViewBinding implements Unbinder {
  private GuizhouSelectRegionAddressActivity target;

  private View selectRegionView;
  private View searchView;

  @UiThread
  public GuizhouSelectRegionAddressActivity_ViewBinding(final GuizhouSelectRegionAddressActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the named class; the quoted
    // text names the field in that error.
    target.cityName = Utils.findRequiredViewAsType(source, R.id.cityName, "field 'cityName'", TextView.class);
    target.searchHint = Utils.findRequiredViewAsType(source, R.id.searchHint, "field 'searchHint'", TextView.class);
    target.region = Utils.findRequiredViewAsType(source, R.id.region, "field 'region'", TextView.class);
    target.searchInput = Utils.findRequiredViewAsType(source, R.id.searchInput, "field 'searchInput'", EditText.class);
    target.nearbyNumber = Utils.findRequiredViewAsType(source, R.id.nearbyNumber, "field 'nearbyNumber'", EditText.class);
    target.nearbyCustomerName = Utils.findRequiredViewAsType(source, R.id.nearbyCustomerName, "field 'nearbyCustomerName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.selectRegion, "method 'selectRegion'");
    selectRegionView = view;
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
    GuizhouSelectRegionAddressActivity target = this.target;
    // target doubles as the bound flag: it is cleared first, so a second unbind throws instead of
    // touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityName = null;
    target.searchHint = null;
    target.region = null;
    target.searchInput = null;
    target.nearbyNumber = null;
    target.nearbyCustomerName = null;

    // Removing the listeners also drops their references to target, whose methods they call.
    selectRegionView.setOnClickListener(null);
    selectRegionView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
