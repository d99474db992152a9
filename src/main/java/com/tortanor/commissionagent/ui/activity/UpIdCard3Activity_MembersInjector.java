/*
 * Sets an UpIdCard3Activity's dialog: each injectMembers call takes one dialog from the provider
 * and the static helper stores it in the field named loadingDialog rather than promptDialog.
 */
package com.tortanor.commissionagent.ui.activity;

import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UpIdCard3Activity_MembersInjector implements MembersInjector<UpIdCard3Activity> {
  private final Provider<PromptDialog> loadingDialogProvider;

  public UpIdCard3Activity_MembersInjector(Provider<PromptDialog> loadingDialogProvider) {
    this.loadingDialogProvider = loadingDialogProvider;
  }

  @Override
  public void injectMembers(UpIdCard3Activity instance) {
    injectDialog(instance, loadingDialogProvider.get());
  }

  public static void injectDialog(UpIdCard3Activity instance, PromptDialog dialog) {
    instance.loadingDialog = dialog;
  }
}
