/*
 * Sets a RealNameActivity's promptDialog field: each injectMembers call takes one dialog from the
 * provider and writes it through the static helper, which can also be called alone with a dialog
 * already at hand.
 */
package com.tortanor.commissionagent.ui.activity;

import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RealNameActivity_MembersInjector implements MembersInjector<RealNameActivity> {
  private final Provider<PromptDialog> promptDialogProvider;

  public RealNameActivity_MembersInjector(Provider<PromptDialog> promptDialogProvider) {
    this.promptDialogProvider = promptDialogProvider;
  }

  @Override
  public void injectMembers(RealNameActivity instance) {
    injectDialog(instance, promptDialogProvider.get());
  }

  public static void injectDialog(RealNameActivity instance, PromptDialog dialog) {
    instance.promptDialog = dialog;
  }
}
