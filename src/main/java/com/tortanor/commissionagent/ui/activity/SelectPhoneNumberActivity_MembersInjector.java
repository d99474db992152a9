/*
 * Fills a SelectPhoneNumberActivity's promptDialog and orderPresenter fields. injectMembers draws
 * one dialog and then one presenter from the stored providers per call, and each static helper
 * writes a single field so it can be used alone.
 */
package com.tortanor.commissionagent.ui.activity;

import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SelectPhoneNumberActivity_MembersInjector implements MembersInjector<SelectPhoneNumberActivity> {
  private final Provider<PromptDialog> promptDialogProvider;

  private final Provider<OrderPresenter> orderPresenterProvider;

  /**
   * Dialog provider comes first and the presenter provider second, matching the order
   * injectMembers uses them in.
   */
  public SelectPhoneNumberActivity_MembersInjector(
      Provider<PromptDialog> promptDialogProvider,
      Provider<OrderPresenter> orderPresenterProvider) {
    this.promptDialogProvider = promptDialogProvider;
    this.orderPresenterProvider = orderPresenterProvider;
  }

  @Override
  public void injectMembers(SelectPhoneNumberActivity instance) {
    injectDialog(instance, promptDialogProvider.get());
    injectOrderPresenter(instance, orderPresenterProvider.get());
  }

  public static void injectDialog(SelectPhoneNumberActivity instance, PromptDialog dialog) {
    instance.promptDialog = dialog;
  }

  public static void injectOrderPresenter(SelectPhoneNumberActivity instance,
      OrderPresenter orderPresenter) {
    instance.orderPresenter = orderPresenter;
  }
}
