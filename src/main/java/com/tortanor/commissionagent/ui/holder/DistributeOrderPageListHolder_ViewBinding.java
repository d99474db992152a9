/*
 * Connects DistributeOrderPageListHolder's twenty view fields to views found by id under a source
 * view, and clears them again. The constructor looks up each id with ButterKnife's Utils, which
 * throws if a view is absent or has the wrong class, so the row layout must contain every one of
 * these ids. unbind nulls the same fields and works only once; a second call throws
 * IllegalStateException.
 */
package com.tortanor.commissionagent.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class DistributeOrderPageListHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being bound. unbind sets it to null, which marks the binding as cleared.
   */
  private DistributeOrderPageListHolder target;

  @UiThread
  public DistributeOrderPageListHolder_ViewBinding(DistributeOrderPageListHolder target,
      View source) {
    this.target = target;

    // Each lookup passes a field description, which appears in the error raised when the id is
    // missing or the view has another class.
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.orderPhoneNumber = Utils.findRequiredViewAsType(source, R.id.orderPhoneNumber, "field 'orderPhoneNumber'", TextView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.orderNumber, "field 'orderNumber'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.idCardNumber = Utils.findRequiredViewAsType(source, R.id.idCardNumber, "field 'idCardNumber'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.orderContent = Utils.findRequiredViewAsType(source, R.id.orderContent, "field 'orderContent'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
    target.receiptRemark = Utils.findRequiredViewAsType(source, R.id.receiptRemark, "field 'receiptRemark'", TextView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
    target.quitOrder = Utils.findRequiredViewAsType(source, R.id.quitOrder, "field 'quitOrder'", Button.class);
    target.mapNavigation = Utils.findRequiredViewAsType(source, R.id.mapNavigation, "field 'mapNavigation'", ImageView.class);
    target.callPhone = Utils.findRequiredViewAsType(source, R.id.callPhone, "field 'callPhone'", ImageView.class);
    target.remarkOrder = Utils.findRequiredViewAsType(source, R.id.remarkOrder, "field 'remarkOrder'", ImageView.class);
    target.repeat = Utils.findRequiredViewAsType(source, R.id.repeat, "field 'repeat'", ImageView.class);
    // bottomView and bottomLine are declared as plain View, so they use findRequiredView, which
    // does no class check.
    target.bottomView = Utils.findRequiredView(source, R.id.bottomView, "field 'bottomView'");
    target.bottomLine = Utils.findRequiredView(source, R.id.bottomLine, "field 'bottomLine'");
    target.orderType = Utils.findRequiredViewAsType(source, R.id.orderType, "field 'orderType'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.orderTime, "field 'orderTime'", TextView.class);
    target.receiptScheduledTime = Utils.findRequiredViewAsType(source, R.id.receiptScheduledTime, "field 'receiptScheduledTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributeOrderPageListHolder target = this.target;
    // This guard makes unbind one-shot. target is read, checked and nulled before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row views, so using them after
    // unbind fails.
    target.userName = null;
    target.orderPhoneNumber = null;
    target.orderNumber = null;
    target.phone = null;
    target.idCardNumber = null;
    target.address = null;
    target.orderContent = null;
    target.comment = null;
    target.receiptRemark = null;
    target.submit = null;
    target.quitOrder = null;
    target.mapNavigation = null;
    target.callPhone = null;
    target.remarkOrder = null;
    target.repeat = null;
    target.bottomView = null;
    target.bottomLine = null;
    target.orderType = null;
    target.orderTime = null;
    target.receiptScheduledTime = null;
  }
}
