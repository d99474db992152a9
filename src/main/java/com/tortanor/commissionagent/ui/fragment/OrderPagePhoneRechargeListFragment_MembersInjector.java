/*
 * Gives an OrderPagePhoneRechargeListFragment its prompt dialog and common presenter. Each static
 * method writes one matching field, so neither depends on the other having run.
 */
package com.tortanor.commissionagent.ui.fragment;

import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;

public final class OrderPagePhoneRechargeListFragment_MembersInjector
    implements dagger.b_2<OrderPagePhoneRechargeListFragment> {
  public static void injectPromptDialog(OrderPagePhoneRechargeListFragment instance,
      PromptDialog promptDialog) {
    instance.promptDialog = promptDialog;
  }

  public static void injectCommonPresenter(OrderPagePhoneRechargeListFragment instance,
      CommonPresenter commonPresenter) {
    instance.commonPresenter = commonPresenter;
  }
}
