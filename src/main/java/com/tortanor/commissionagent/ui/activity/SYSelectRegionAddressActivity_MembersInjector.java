/*
 * Sets an SYSelectRegionAddressActivity's promptDialog field: each injectMembers call takes one
 * dialog from the stored provider and writes it through the static helper, which can also be
 * called alone with a dialog already at hand.
 */
package com.tortanor.commissionagent.ui.activity;

import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SYSelectRegionAddressActivity_MembersInjector implements MembersInjector<SYSelectRegionAddressActivity> {
  private final Provider<PromptDialog> promptDialogProvider;

  public SYSelectRegionAddressActivity_MembersInjector(
      Provider<PromptDialog> promptDialogProvider) {
    this.promptDialogProvider = promptDialogProvider;
  }

  @Override
  public void injectMembers(SYSelectRegionAddressActivity instance) {
    injectDialog(instance, promptDialogProvider.get());
  }

  public static void injectDialog(SYSelectRegionAddressActivity instance, PromptDialog dialog) {
    instance.promptDialog = dialog;
  }
}
