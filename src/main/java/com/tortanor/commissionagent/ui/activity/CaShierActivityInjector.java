/*
 * Three static setters fill CaShierActivity's promptDialog, payKeyboard and orderPresenter fields
 * from supplied objects. Each writes only its own field without checks, so they can run in any
 * order, and a later call replaces an earlier value.
 */
package com.tortanor.commissionagent.ui.activity;

import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.widget.paykeyboard.widget.PasswordPopupWindow;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;

public final class CaShierActivityInjector  implements dagger.b_2<CaShierActivity> {
  public static void injectPromptDialog(CaShierActivity activity, PromptDialog promptDialog) {
    activity.promptDialog = promptDialog;
  }

  public static void injectPayKeyboard(CaShierActivity activity, PasswordPopupWindow payKeyboard) {
    activity.payKeyboard = payKeyboard;
  }

  public static void injectOrderPresenter(CaShierActivity activity, OrderPresenter orderPresenter) {
    activity.orderPresenter = orderPresenter;
  }
}
