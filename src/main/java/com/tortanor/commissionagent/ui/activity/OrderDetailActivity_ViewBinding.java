/*
 * Binds OrderDetailActivity's views and click handlers from a view hierarchy. The constructor
 * looks up every id, stores the views in the activity's fields and routes clicks on submit, copy
 * and copy2 to the matching methods. unbind clears those fields and listeners and can run only
 * once. The clickable views are also held here so their listeners can still be detached after the
 * activity's fields are nulled.
 */
package com.tortanor.commissionagent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;
import com.youth.banner.Banner;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private OrderDetailActivity target;

  /**
   * Kept separately because copy2 has no field in the activity, and because unbind must still
   * reach these views after clearing the activity's fields.
   */
  private View submitView;
  private View copyView;
  private View copy2View;

  /**
   * Each findRequired call throws if the id is missing or the view has the wrong type. The
   * description string names the field or method in that error.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.fkView = Utils.findRequiredViewAsType(source, R.id.fkView, "field 'fkView'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    // The debouncing listener ignores a repeat click until the first one has been handled, so a
    // double tap does not start two cashier screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", Banner.class);
    view = Utils.findRequiredView(source, R.id.copy, "field 'copy' and method 'copy'");
    target.copy = Utils.castView(view, R.id.copy, "field 'copy'", TextView.class);
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copy();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.equityView = Utils.findRequiredView(source, R.id.equityView, "field 'equityView'");
    target.broadAccountView = Utils.findRequiredView(source, R.id.broadAccountView, "field 'broadAccountView'");
    target.broadAccount = Utils.findRequiredViewAsType(source, R.id.broadAccount, "field 'broadAccount'", TextView.class);
    // copy2 is bound only as a click target, so the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.copy2, "method 'copy2'");
    copy2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copy2();
      }
    });
    // The list order here sets the indices that initData uses and must match the id order in the
    // @BindViews annotation.
    target.views = Utils.listOf(
        Utils.<TextView>findRequiredViewAsType(source, R.id.orderId, "field 'views'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.phone, "field 'views'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.giftName, "field 'views'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.userName, "field 'views'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.idCardNumber, "field 'views'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.address, "field 'views'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.giftType, "field 'views'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.localNumber, "field 'views'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.uimNumber, "field 'views'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.orderDate, "field 'views'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.payType, "field 'views'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.prepareNumber, "field 'views'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.orderStatus, "field 'views'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.comment, "field 'views'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.price, "field 'views'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.orderStatu, "field 'views'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.update, "field 'views'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Makes a second unbind fail loudly instead of clearing an activity that is already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fkView = null;
    target.scrollView = null;
    target.submit = null;
    target.adView = null;
    target.copy = null;
    target.recyclerView = null;
    target.equityView = null;
    target.broadAccountView = null;
    target.broadAccount = null;
    target.views = null;

    // Removing the listeners means these views no longer hold references to the activity through
    // their click handlers.
    submitView.setOnClickListener(null);
    submitView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    copy2View.setOnClickListener(null);
    copy2View = null;
  }
}
