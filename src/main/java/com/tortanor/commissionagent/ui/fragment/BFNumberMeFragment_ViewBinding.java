/*
 * Connects a BFNumberMeFragment to its inflated layout: the constructor looks up the optional
 * userName view and eight required views, attaches a debounced click listener to each view that
 * calls the matching fragment handler, and keeps each view so unbind can detach it. unbind must
 * come after construction and may run only once; it drops the fragment reference, the userName
 * field and every listener.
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

public class BFNumberMeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private BFNumberMeFragment target;

  /**
   * Each clickable view is kept only so unbind can remove its listener.
   */
  private View addressManagerView;

  private View noPayView;

  private View noSendView;

  private View orderFinishView;

  private View orderAllView;

  private View bfBrokerageView;

  private View bfHelpCenterView;

  private View bfContactServiceView;

  @UiThread
  public BFNumberMeFragment_ViewBinding(final BFNumberMeFragment target, View source) {
    this.target = target;

    View view;
    // The optional lookup yields null instead of throwing when the layout has no such id.
    target.userName = Utils.findOptionalViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    // Throws IllegalStateException naming the handler if the layout lacks this id, so every one of
    // the eight ids must exist in the layout.
    view = Utils.findRequiredView(source, R.id.addressManager, "method 'addressManager'");
    addressManagerView = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // double tap does not start the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addressManager();
      }
    });
    view = Utils.findRequiredView(source, R.id.noPay, "method 'noPay'");
    noPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.noPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.noSend, "method 'noSend'");
    noSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.noSend();
      }
    });
    view = Utils.findRequiredView(source, R.id.orderFinish, "method 'orderFinish'");
    orderFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.orderFinish();
      }
    });
    view = Utils.findRequiredView(source, R.id.orderAll, "method 'orderAll'");
    orderAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.orderAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.bfBrokerage, "method 'bfBrokerage'");
    bfBrokerageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.bfBrokerage();
      }
    });
    // The description string and the call use the handler name exactly as the fragment spells it,
    // bfHelpeCenter.
    view = Utils.findRequiredView(source, R.id.bfHelpCenter, "method 'bfHelpeCenter'");
    bfHelpCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.bfHelpeCenter();
      }
    });
    view = Utils.findRequiredView(source, R.id.bfContactService, "method 'bfContactService'");
    bfContactServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.bfContactService();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BFNumberMeFragment target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;

    // Removing the listeners stops the views from holding anonymous listeners that still reference
    // the fragment.
    addressManagerView.setOnClickListener(null);
    addressManagerView = null;
    noPayView.setOnClickListener(null);
    noPayView = null;
    noSendView.setOnClickListener(null);
    noSendView = null;
    orderFinishView.setOnClickListener(null);
    orderFinishView = null;
    orderAllView.setOnClickListener(null);
    orderAllView = null;
    bfBrokerageView.setOnClickListener(null);
    bfBrokerageView = null;
    bfHelpCenterView.setOnClickListener(null);
    bfHelpCenterView = null;
    bfContactServiceView.setOnClickListener(null);
    bfContactServiceView = null;
  }
}
