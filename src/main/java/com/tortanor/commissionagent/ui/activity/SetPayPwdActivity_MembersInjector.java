/*
 * Fills three fields of a SetPayPwdActivity: the dialog, an order presenter and a login presenter.
 * injectMembers calls each stored provider once per call, in that order, and passes each result to
 * a static helper that writes only its own field.
 */
package com.tortanor.commissionagent.ui.activity;

import com.tortanor.commissionagent.presenter.LoginPresenter;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SetPayPwdActivity_MembersInjector implements MembersInjector<SetPayPwdActivity> {
  private final Provider<PromptDialog> promptDialogProvider;

  private final Provider<OrderPresenter> orderPresenterProvider;

  private final Provider<LoginPresenter> loginPresenterProvider;

  /**
   * The constructor's parameter order is the order injectMembers later asks the providers, so a
   * caller swapping the two presenter providers would get a compile error only because their types
   * differ.
   */
  public SetPayPwdActivity_MembersInjector(
      Provider<PromptDialog> promptDialogProvider,
      Provider<OrderPresenter> orderPresenterProvider,
      Provider<LoginPresenter> loginPresenterProvider) {
    this.promptDialogProvider = promptDialogProvider;
    this.orderPresenterProvider = orderPresenterProvider;
    this.loginPresenterProvider = loginPresenterProvider;
  }

  @Override
  public void injectMembers(SetPayPwdActivity instance) {
    injectDialog(instance, promptDialogProvider.get());
    injectOrderPresenter(instance, orderPresenterProvider.get());
    injectLoginPresenter(instance, loginPresenterProvider.get());
  }

  public static void injectDialog(SetPayPwdActivity instance, PromptDialog dialog) {
    // The dialog is stored in the field named dialog here, not promptDialog.
    instance.dialog = dialog;
  }

  public static void injectOrderPresenter(SetPayPwdActivity instance,
      OrderPresenter orderPresenter) {
    instance.orderPresenter = orderPresenter;
  }

  public static void injectLoginPresenter(SetPayPwdActivity instance,
      LoginPresenter loginPresenter) {
    instance.loginPresenter = loginPresenter;
  }
}
