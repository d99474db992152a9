/*
 * Assigns a PromptDialog and an OrderPresenter to an OrderPageListFragment, one static method per
 * dependency. The presenter is stored in the fragment's field named presenter.
 */
package com.tortanor.commissionagent.ui.fragment;

import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;

public final class OrderPageListFragment_MembersInjector implements dagger.b_2<OrderPageListFragment> {
  public static void injectPromptDialog(OrderPageListFragment instance, PromptDialog promptDialog) {
    instance.promptDialog = promptDialog;
  }

  public static void injectOrderPresenter(OrderPageListFragment instance,
      OrderPresenter orderPresenter) {
    instance.presenter = orderPresenter;
  }
}
