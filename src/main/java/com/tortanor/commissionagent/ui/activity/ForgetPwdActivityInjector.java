/*
 * Three static setters copy a PromptDialog, an OrderPresenter and a LoginPresenter into
 * ForgetPwdActivity's same-named fields. Each assignment is independent and unchecked, so the
 * calls may come in any order and repeating one simply overwrites the field.
 */
package com.tortanor.commissionagent.ui.activity;

import com.tortanor.commissionagent.presenter.LoginPresenter;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;

public final class ForgetPwdActivityInjector  implements dagger.b_2<ForgetPwdActivity> {
  public static void injectPromptDialog(ForgetPwdActivity activity, PromptDialog promptDialog) {
    activity.promptDialog = promptDialog;
  }

  public static void injectOrderPresenter(ForgetPwdActivity activity, OrderPresenter orderPresenter) {
    activity.orderPresenter = orderPresenter;
  }

  public static void injectLoginPresenter(ForgetPwdActivity activity, LoginPresenter loginPresenter) {
    activity.loginPresenter = loginPresenter;
  }
}
