/*
 * Binds the six views of SYSelectRegionAddressActivity and routes clicks on estate, street,
 * selectRegion and search to the activity methods of the same names. Each click goes through a
 * DebouncingOnClickListener, which collapses rapid repeated clicks into one call. The four
 * clickable views are also kept in fields of this binding, because unbind needs them to detach the
 * listeners. unbind clears every activity field and every listener. It may run only once per
 * binding; a second call throws.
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

public class SYSelectRegionAddressActivity_ViewBinding implements Unbinder {
  private SYSelectRegionAddressActivity target;

  private View estateView;
  private View streetView;
  private View selectRegionView;
  private View searchView;

  @UiThread
  public SYSelectRegionAddressActivity_ViewBinding(SYSelectRegionAddressActivity target,
      View source) {
    this.target = target;

    View view;
    // Estate and street are both fields and click targets, so each view is found once, cast for
    // the field, and given the listener.
    view = Utils.findRequiredView(source, R.id.estate, "field 'estate' and method 'estate'");
    target.estate = Utils.castView(view, R.id.estate, "field 'estate'", TextView.class);
    estateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.estate();
      }
    });
    view = Utils.findRequiredView(source, R.id.street, "field 'street' and method 'street'");
    target.street = Utils.castView(view, R.id.street, "field 'street'", TextView.class);
    streetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.street();
      }
    });
    target.cityName = Utils.findRequiredViewAsType(source, R.id.cityName, "field 'cityName'", TextView.class);
    target.searchHint = Utils.findRequiredViewAsType(source, R.id.searchHint, "field 'searchHint'", TextView.class);
    target.region = Utils.findRequiredViewAsType(source, R.id.region, "field 'region'", TextView.class);
    target.searchInput = Utils.findRequiredViewAsType(source, R.id.searchInput, "field 'searchInput'", EditText.class);
    // selectRegion and search have no field on the activity; only this binding holds them, so
    // unbind can reach their listeners.
    view = Utils.findRequiredView(source, R.id.selectRegion, "method 'selectRegion'");
    selectRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectRegion();
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'search'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SYSelectRegionAddressActivity target = this.target;
    // The target is nulled first, so a repeated unbind fails here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.estate = null;
    target.street = null;
    target.cityName = null;
    target.searchHint = null;
    target.region = null;
    target.searchInput = null;

    // Removing the listeners drops the references they hold to the activity through the anonymous
    // classes.
    estateView.setOnClickListener(null);
    estateView = null;
    streetView.setOnClickListener(null);
    streetView = null;
    selectRegionView.setOnClickListener(null);
    selectRegionView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
