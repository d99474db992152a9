/*
 * Sets a SelectTelephoneActivity's dialog: each injectMembers call takes one dialog from the
 * provider and the static helper stores it in the field named loadingDialog rather than
 * promptDialog.
 */
package com.tortanor.commissionagent.ui.activity;

import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SelectTelephoneActivity_MembersInjector implements MembersInjector<SelectTelephoneActivity> {
  private final Provider<PromptDialog> promptDialogProvider;

  public SelectTelephoneActivity_MembersInjector(Provider<PromptDialog> promptDialogProvider) {
    this.promptDialogProvider = promptDialogProvider;
  }

  @Override
  public void injectMembers(SelectTelephoneActivity instance) {
    injectDialog(instance, promptDialogProvider.get());
  }

  public static void injectDialog(SelectTelephoneActivity instance, PromptDialog dialog) {
    instance.loadingDialog = dialog;
  }
}
