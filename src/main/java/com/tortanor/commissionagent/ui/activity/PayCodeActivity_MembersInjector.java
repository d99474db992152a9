/*
 * Sets a PayCodeActivity's promptDialog field: each injectMembers call takes one dialog from the
 * provider and writes it through the static helper, which can also be called alone with a dialog
 * already at hand.
 */
package com.tortanor.commissionagent.ui.activity;

import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PayCodeActivity_MembersInjector implements MembersInjector<PayCodeActivity> {
  private final Provider<PromptDialog> promptDialogProvider;

  public PayCodeActivity_MembersInjector(Provider<PromptDialog> promptDialogProvider) {
    this.promptDialogProvider = promptDialogProvider;
  }

  @Override
  public void injectMembers(PayCodeActivity instance) {
    injectDialog(instance, promptDialogProvider.get());
  }

  public static void injectDialog(PayCodeActivity instance, PromptDialog dialog) {
    instance.promptDialog = dialog;
  }
}
