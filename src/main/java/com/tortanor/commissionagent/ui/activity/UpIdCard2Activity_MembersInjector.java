/*
 * Sets an UpIdCard2Activity's promptDialog field: each injectMembers call takes one dialog from
 * the provider named dialogProvider and writes it through the static helper, which can also be
 * used alone.
 */
package com.tortanor.commissionagent.ui.activity;

import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UpIdCard2Activity_MembersInjector implements MembersInjector<UpIdCard2Activity> {
  private final Provider<PromptDialog> dialogProvider;

  public UpIdCard2Activity_MembersInjector(Provider<PromptDialog> dialogProvider) {
    this.dialogProvider = dialogProvider;
  }

  @Override
  public void injectMembers(UpIdCard2Activity instance) {
    injectDialog(instance, dialogProvider.get());
  }

  public static void injectDialog(UpIdCard2Activity instance, PromptDialog dialog) {
    instance.promptDialog = dialog;
  }
}
