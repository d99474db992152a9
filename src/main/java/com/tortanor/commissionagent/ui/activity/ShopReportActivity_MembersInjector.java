/*
 * Sets a ShopReportActivity's dialog: each injectMembers call takes one dialog from the provider
 * and the static helper stores it in the field named loadingDialog rather than promptDialog.
 */
package com.tortanor.commissionagent.ui.activity;

import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ShopReportActivity_MembersInjector implements MembersInjector<ShopReportActivity> {
  private final Provider<PromptDialog> promptDialogProvider;

  public ShopReportActivity_MembersInjector(Provider<PromptDialog> promptDialogProvider) {
    this.promptDialogProvider = promptDialogProvider;
  }

  @Override
  public void injectMembers(ShopReportActivity instance) {
    injectDialog(instance, promptDialogProvider.get());
  }

  public static void injectDialog(ShopReportActivity instance, PromptDialog dialog) {
    instance.loadingDialog = dialog;
  }
}
