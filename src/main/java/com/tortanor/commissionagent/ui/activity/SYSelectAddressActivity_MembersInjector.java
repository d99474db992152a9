/*
 * Sets an SYSelectAddressActivity's promptDialog field: each injectMembers call takes one dialog
 * from the stored provider and writes it through the static helper, which can also be called alone
 * with a dialog at hand.
 */
package com.tortanor.commissionagent.ui.activity;

import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SYSelectAddressActivity_MembersInjector implements MembersInjector<SYSelectAddressActivity> {
  private final Provider<PromptDialog> promptDialogProvider;

  public SYSelectAddressActivity_MembersInjector(Provider<PromptDialog> promptDialogProvider) {
    this.promptDialogProvider = promptDialogProvider;
  }

  @Override
  public void injectMembers(SYSelectAddressActivity instance) {
    injectDialog(instance, promptDialogProvider.get());
  }

  public static void injectDialog(SYSelectAddressActivity instance, PromptDialog dialog) {
    instance.promptDialog = dialog;
  }
}
