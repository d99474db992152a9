/*
 * Sets a SelectPromotionActivity's dialog: each injectMembers call takes one dialog from the
 * provider and the static helper stores it in the field named loadingDialog rather than
 * promptDialog.
 */
package com.tortanor.commissionagent.ui.activity;

import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SelectPromotionActivity_MembersInjector implements MembersInjector<SelectPromotionActivity> {
  private final Provider<PromptDialog> promptDialogProvider;

  public SelectPromotionActivity_MembersInjector(Provider<PromptDialog> promptDialogProvider) {
    this.promptDialogProvider = promptDialogProvider;
  }

  @Override
  public void injectMembers(SelectPromotionActivity instance) {
    injectDialog(instance, promptDialogProvider.get());
  }

  public static void injectDialog(SelectPromotionActivity instance, PromptDialog dialog) {
    instance.loadingDialog = dialog;
  }
}
