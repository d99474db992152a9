/*
 * Connects the address row holder's view fields to views found by id in the row layout, and clears
 * them again on unbind. Each lookup is required, so a missing id or a view of the wrong type fails
 * when the binding is built instead of later as a null field.
 */
package com.tortanor.commissionagent.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class BFAddressManagerItemHolder_ViewBinding implements Unbinder {
  private BFAddressManagerItemHolder target;

  @UiThread
  public BFAddressManagerItemHolder_ViewBinding(BFAddressManagerItemHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType also checks the view's class, so the adHasDefault view in the layout
    // must be a RadioButton.
    target.adPhone = Utils.findRequiredViewAsType(source, R.id.adPhone, "field 'adPhone'", TextView.class);
    target.addressDetail = Utils.findRequiredViewAsType(source, R.id.addressDetail, "field 'addressDetail'", TextView.class);
    target.adNickName = Utils.findRequiredViewAsType(source, R.id.adNickName, "field 'adNickName'", TextView.class);
    target.adHasDefault = Utils.findRequiredViewAsType(source, R.id.adHasDefault, "field 'adHasDefault'", RadioButton.class);
    target.adEdit = Utils.findRequiredView(source, R.id.adEdit, "field 'adEdit'");
    target.adDelete = Utils.findRequiredView(source, R.id.adDelete, "field 'adDelete'");
    target.adHasDefaultTv = Utils.findRequiredView(source, R.id.adHasDefaultTv, "field 'adHasDefaultTv'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BFAddressManagerItemHolder target = this.target;
    // Clearing target before the fields releases the holder and makes a second unbind detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adPhone = null;
    target.addressDetail = null;
    target.adNickName = null;
    target.adHasDefault = null;
    target.adEdit = null;
    target.adDelete = null;
    target.adHasDefaultTv = null;
  }
}
