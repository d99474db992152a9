/*
 * Connects RealNameStatusActivity's views to its fields by id. Every lookup is required, so a
 * missing or wrongly typed view throws as soon as binding starts. Two views also get debounced
 * click listeners: rsSubmit calls onSubmit and licenceView calls the method of the same name.
 * unbind works in reverse. It nulls every field and detaches both listeners, and it refuses to run
 * twice.
 */
package com.tortanor.commissionagent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class RealNameStatusActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind. The click listeners read it through the
   * captured constructor parameter.
   */
  private RealNameStatusActivity target;

  /**
   * Kept only so unbind can detach the listener set on the submit button.
   */
  private View rsSubmitView;
  /**
   * Holds the clickable licence view for unbind, because the activity's own licenceView field is
   * cleared first.
   */
  private View licenceViewHolder;

  @UiThread
  public RealNameStatusActivity_ViewBinding(RealNameStatusActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds the view and checks its class. The description string only
    // appears in the thrown message.
    target.rsAddress = Utils.findRequiredViewAsType(source, R.id.rsAddress, "field 'rsAddress'", TextView.class);
    target.rsAuditRemark = Utils.findRequiredViewAsType(source, R.id.rsAuditRemark, "field 'rsAuditRemark'", TextView.class);
    target.rsAuditStatus = Utils.findRequiredViewAsType(source, R.id.rsAuditStatus, "field 'rsAuditStatus'", TextView.class);
    target.rsIDNumber = Utils.findRequiredViewAsType(source, R.id.rsIDNumber, "field 'rsIDNumber'", TextView.class);
    target.rsPhoneNumber = Utils.findRequiredViewAsType(source, R.id.rsPhoneNumber, "field 'rsPhoneNumber'", TextView.class);
    target.rsRealName = Utils.findRequiredViewAsType(source, R.id.rsRealName, "field 'rsRealName'", TextView.class);
    target.rsRemark = Utils.findRequiredViewAsType(source, R.id.rsRemark, "field 'rsRemark'", TextView.class);
    target.rsShopName = Utils.findRequiredViewAsType(source, R.id.rsShopName, "field 'rsShopName'", TextView.class);
    target.rsShopArea = Utils.findRequiredViewAsType(source, R.id.rsShopArea, "field 'rsShopArea'", TextView.class);
    target.rsShopAddress = Utils.findRequiredViewAsType(source, R.id.rsShopAddress, "field 'rsShopAddress'", TextView.class);
    target.bluetoothHint = Utils.findRequiredViewAsType(source, R.id.bluetoothHint, "field 'bluetoothHint'", TextView.class);
    target.shopLicenseImg = Utils.findRequiredViewAsType(source, R.id.shopLicenseImg, "field 'shopLicenseImg'", ImageView.class);
    target.shopDoorImg = Utils.findRequiredViewAsType(source, R.id.shopDoorImg, "field 'shopDoorImg'", ImageView.class);
    View view;
    // Found once as a plain View and then cast, so one lookup serves both the field and the click
    // binding.
    view = Utils.findRequiredView(source, R.id.rsSubmit, "field 'rsSubmit' and method 'onSubmit'");
    target.rsSubmit = Utils.castView(view, R.id.rsSubmit, "field 'rsSubmit'", Button.class);
    rsSubmitView = view;
    // Debouncing keeps a quick double tap from starting the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    // Kept as a plain View because the activity only toggles its visibility.
    target.rsShopTypeView = Utils.findRequiredView(source, R.id.rsShopTypeView, "field 'rsShopTypeView'");
    // The field and the click handler share the name licenceView. The assignment sets the field,
    // and the listener calls the method.
    view = Utils.findRequiredView(source, R.id.licenceView, "field 'licenceView' and method 'licenceView'");
    target.licenceView = view;
    licenceViewHolder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.licenceView();
      }
    });
    // Bound after the click wiring, but order does not matter here because the constructor
    // finishes before any click can arrive.
    target.rsLicenseState = Utils.findRequiredViewAsType(source, R.id.rsLicenseState, "field 'rsLicenseState'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    RealNameStatusActivity target = this.target;
    // A repeat call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, so the activity no longer holds them after unbind.
    target.rsAddress = null;
    target.rsAuditRemark = null;
    target.rsAuditStatus = null;
    target.rsIDNumber = null;
    target.rsPhoneNumber = null;
    target.rsRealName = null;
    target.rsRemark = null;
    target.rsShopName = null;
    target.rsShopArea = null;
    target.rsShopAddress = null;
    target.bluetoothHint = null;
    target.shopLicenseImg = null;
    target.shopDoorImg = null;
    target.rsSubmit = null;
    target.rsShopTypeView = null;
    target.licenceView = null;
    target.rsLicenseState = null;

    rsSubmitView.setOnClickListener(null);
    rsSubmitView = null;
    // Detaching the listeners also drops their reference to the activity.
    licenceViewHolder.setOnClickListener(null);
    licenceViewHolder = null;
  }
}
