/*
 * Sets a SettingActivity's dialog: each injectMembers call takes one dialog from the provider and
 * the static helper stores it in the field named dialog rather than promptDialog.
 */
package com.tortanor.commissionagent.ui.activity;

import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SettingActivity_MembersInjector implements MembersInjector<SettingActivity> {
  private final Provider<PromptDialog> promptDialogProvider;

  public SettingActivity_MembersInjector(Provider<PromptDialog> promptDialogProvider) {
    this.promptDialogProvider = promptDialogProvider;
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    injectDialog(instance, promptDialogProvider.get());
  }

  public static void injectDialog(SettingActivity instance, PromptDialog dialog) {
    instance.dialog = dialog;
  }
}
