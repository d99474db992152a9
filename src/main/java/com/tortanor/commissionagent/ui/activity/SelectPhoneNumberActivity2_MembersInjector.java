/*
 * Fills a SelectPhoneNumberActivity2's promptDialog and orderPresenter fields. injectMembers calls
 * the dialog provider first and the presenter provider second, once each per call, and passes each
 * value to a static helper that writes one field.
 */
package com.tortanor.commissionagent.ui.activity;

import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SelectPhoneNumberActivity2_MembersInjector implements MembersInjector<SelectPhoneNumberActivity2> {
  private final Provider<PromptDialog> promptDialogProvider;

  private final Provider<OrderPresenter> orderPresenterProvider;

  /**
   * Argument order here is dialog then presenter, the reverse of the injectors that pair a
   * CommonPresenter with a dialog.
   */
  public SelectPhoneNumberActivity2_MembersInjector(
      Provider<PromptDialog> promptDialogProvider,
      Provider<OrderPresenter> orderPresenterProvider) {
    this.promptDialogProvider = promptDialogProvider;
    this.orderPresenterProvider = orderPresenterProvider;
  }

  @Override
  public void injectMembers(SelectPhoneNumberActivity2 instance) {
    injectDialog(instance, promptDialogProvider.get());
    injectPresenter(instance, orderPresenterProvider.get());
  }

  public static void injectDialog(SelectPhoneNumberActivity2 instance, PromptDialog dialog) {
    instance.promptDialog = dialog;
  }

  /**
   * Named injectPresenter but writes orderPresenter; the sibling SelectPhoneNumberActivity
   * injector names the same step injectOrderPresenter.
   */
  public static void injectPresenter(SelectPhoneNumberActivity2 instance,
      OrderPresenter presenter) {
    instance.orderPresenter = presenter;
  }
}
