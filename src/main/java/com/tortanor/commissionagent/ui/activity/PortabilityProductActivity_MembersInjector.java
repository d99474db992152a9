/*
 * Sets a PortabilityProductActivity's promptDialog field: each injectMembers call takes one dialog
 * from the stored provider and writes it through the static helper, which can also be called alone
 * with a dialog already at hand.
 */
package com.tortanor.commissionagent.ui.activity;

import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PortabilityProductActivity_MembersInjector implements MembersInjector<PortabilityProductActivity> {
  private final Provider<PromptDialog> promptDialogProvider;

  public PortabilityProductActivity_MembersInjector(Provider<PromptDialog> promptDialogProvider) {
    this.promptDialogProvider = promptDialogProvider;
  }

  @Override
  public void injectMembers(PortabilityProductActivity instance) {
    injectDialog(instance, promptDialogProvider.get());
  }

  public static void injectDialog(PortabilityProductActivity instance, PromptDialog dialog) {
    instance.promptDialog = dialog;
  }
}
