/*
 * Binds fifteen MeFragment fields to views found under the source view and attaches debouncing
 * click listeners for eleven handlers. Three of those click views (realName, shopManager and
 * copyInviteCode) are also fragment fields. The constructor needs the inflated layout and the UI
 * thread. unbind nulls the fragment's fields, detaches every listener and may run only once.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is what makes a second unbind throw.
   */
  private MeFragment target;

  /**
   * Each of these click-view fields exists only so unbind can remove that view's listener.
   */
  private View realNameView;

  private View shopManagerView;

  private View copyInviteCodeView;

  private View rechargeView;

  private View getMoneyView;

  private View settingView;

  private View extendView;

  private View foutView;

  private View distributorView;

  private View shopStatementView;

  private View uimManagerView;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // Every required lookup throws if the id is absent from source; the quoted text names the
    // field or method in that error.
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    // realName is bound as a plain View and also receives the realName click handler, so it is
    // stored both in the fragment and in realNameView.
    view = Utils.findRequiredView(source, R.id.realName, "field 'realName' and method 'realName'");
    target.realName = view;
    realNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.realName();
      }
    });
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", TextView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.realNameStatus = Utils.findRequiredViewAsType(source, R.id.realNameStatus, "field 'realNameStatus'", TextView.class);
    // onResume later passes this bound refreshLayout into onRefresh, so it must exist in the
    // layout before the first resume.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.frostHint = Utils.findRequiredView(source, R.id.frostHint, "field 'frostHint'");
    view = Utils.findRequiredView(source, R.id.shopManager, "field 'shopManager' and method 'shopManager'");
    target.shopManager = view;
    shopManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shopManager();
      }
    });
    target.shopManagerLine = Utils.findRequiredView(source, R.id.shopManagerLine, "field 'shopManagerLine'");
    target.frostReason = Utils.findRequiredViewAsType(source, R.id.frostReason, "field 'frostReason'", TextView.class);
    target.priceFrost = Utils.findRequiredViewAsType(source, R.id.priceFrost, "field 'priceFrost'", TextView.class);
    target.meRegionName = Utils.findRequiredViewAsType(source, R.id.meRegionName, "field 'meRegionName'", TextView.class);
    target.inviteCodeLayout = Utils.findRequiredView(source, R.id.inviteCodeLayout, "field 'inviteCodeLayout'");
    target.inviteCode = Utils.findRequiredViewAsType(source, R.id.inviteCode, "field 'inviteCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.copyInviteCode, "field 'copyInviteCode' and method 'copyInviteCode'");
    // The same view serves as a TextView field and as a click target, so castView checks its type
    // separately from the required lookup.
    target.copyInviteCode = Utils.castView(view, R.id.copyInviteCode, "field 'copyInviteCode'", TextView.class);
    copyInviteCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyInviteCode();
      }
    });
    // Views bound only for clicks, recharge through uimManager, get no fragment field; the field
    // here is their only stored reference.
    view = Utils.findRequiredView(source, R.id.recharge, "method 'recharge'");
    rechargeView = view;
    // A quick second tap is ignored, which keeps a double tap from opening the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recharge();
      }
    });
    view = Utils.findRequiredView(source, R.id.getMoney, "method 'getMoney'");
    getMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getMoney();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "method 'setting'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting();
      }
    });
    view = Utils.findRequiredView(source, R.id.extend, "method 'extend'");
    extendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.extend();
      }
    });
    view = Utils.findRequiredView(source, R.id.fout, "method 'fout'");
    foutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fout();
      }
    });
    view = Utils.findRequiredView(source, R.id.distributor, "method 'distributor'");
    distributorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.distributor();
      }
    });
    view = Utils.findRequiredView(source, R.id.shopStatement, "method 'shopStatement'");
    shopStatementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shopStatement();
      }
    });
    view = Utils.findRequiredView(source, R.id.uimManager, "method 'uimManager'");
    uimManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uimManager();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields releases its references to the view tree once the view is
    // destroyed.
    target.userName = null;
    target.realName = null;
    target.account = null;
    target.balance = null;
    target.realNameStatus = null;
    target.refreshLayout = null;
    target.frostHint = null;
    target.shopManager = null;
    target.shopManagerLine = null;
    target.frostReason = null;
    target.priceFrost = null;
    target.meRegionName = null;
    target.inviteCodeLayout = null;
    target.inviteCode = null;
    target.copyInviteCode = null;

    // Removing each listener stops the view from holding the fragment through target; the binding
    // then drops the view as well.
    realNameView.setOnClickListener(null);
    realNameView = null;
    shopManagerView.setOnClickListener(null);
    shopManagerView = null;
    copyInviteCodeView.setOnClickListener(null);
    copyInviteCodeView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    getMoneyView.setOnClickListener(null);
    getMoneyView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    extendView.setOnClickListener(null);
    extendView = null;
    foutView.setOnClickListener(null);
    foutView = null;
    distributorView.setOnClickListener(null);
    distributorView = null;
    shopStatementView.setOnClickListener(null);
    shopStatementView = null;
    uimManagerView.setOnClickListener(null);
    uimManagerView = null;
  }
}
