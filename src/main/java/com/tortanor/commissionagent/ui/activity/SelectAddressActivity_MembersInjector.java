/*
 * Sets a SelectAddressActivity's promptDialog field: each injectMembers call takes one dialog from
 * the stored provider and writes it through the static helper, which can also be called alone with
 * a dialog at hand.
 */
package com.tortanor.commissionagent.ui.activity;

import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SelectAddressActivity_MembersInjector implements MembersInjector<SelectAddressActivity> {
  private final Provider<PromptDialog> promptDialogProvider;

  public SelectAddressActivity_MembersInjector(Provider<PromptDialog> promptDialogProvider) {
    this.promptDialogProvider = promptDialogProvider;
  }

  @Override
  public void injectMembers(SelectAddressActivity instance) {
    injectDialog(instance, promptDialogProvider.get());
  }

  public static void injectDialog(SelectAddressActivity instance, PromptDialog dialog) {
    instance.promptDialog = dialog;
  }
}
