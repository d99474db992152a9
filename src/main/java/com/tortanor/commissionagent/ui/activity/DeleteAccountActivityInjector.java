/*
 * Three static setters store a PromptDialog, an OrderPresenter and a LoginPresenter in
 * DeleteAccountActivity's matching fields. None reads another field or validates its argument, so
 * they work in any order and a null argument is stored as null.
 */
package com.tortanor.commissionagent.ui.activity;

import com.tortanor.commissionagent.presenter.LoginPresenter;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;

public final class DeleteAccountActivityInjector  implements dagger.b_2<DeleteAccountActivity> {
  public static void injectPromptDialog(DeleteAccountActivity activity, PromptDialog promptDialog) {
    activity.promptDialog = promptDialog;
  }

  public static void injectOrderPresenter(DeleteAccountActivity activity, OrderPresenter orderPresenter) {
    activity.orderPresenter = orderPresenter;
  }

  public static void injectLoginPresenter(DeleteAccountActivity activity, LoginPresenter loginPresenter) {
    activity.loginPresenter = loginPresenter;
  }
}
