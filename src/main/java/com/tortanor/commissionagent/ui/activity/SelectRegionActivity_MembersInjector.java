/*
 * Sets a SelectRegionActivity's dialog: each injectMembers call takes one dialog from the provider
 * and the static helper stores it in the field named loadingDialog rather than promptDialog.
 */
package com.tortanor.commissionagent.ui.activity;

import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SelectRegionActivity_MembersInjector implements MembersInjector<SelectRegionActivity> {
  private final Provider<PromptDialog> promptDialogProvider;

  public SelectRegionActivity_MembersInjector(Provider<PromptDialog> promptDialogProvider) {
    this.promptDialogProvider = promptDialogProvider;
  }

  @Override
  public void injectMembers(SelectRegionActivity instance) {
    injectDialog(instance, promptDialogProvider.get());
  }

  public static void injectDialog(SelectRegionActivity instance, PromptDialog dialog) {
    instance.loadingDialog = dialog;
  }
}
