/*
 * Sets a BFAddAddressActivity's promptDialog field: injectMembers draws one dialog from the stored
 * provider per call and passes it to the static helper, which callers already holding a dialog can
 * also use directly.
 */
package com.tortanor.commissionagent.ui.activity;

import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BFAddAddressActivity_MembersInjector implements MembersInjector<BFAddAddressActivity> {
  private final Provider<PromptDialog> dialogProvider;

  public BFAddAddressActivity_MembersInjector(Provider<PromptDialog> dialogProvider) {
    this.dialogProvider = dialogProvider;
  }

  @Override
  public void injectMembers(BFAddAddressActivity instance) {
    injectDialog(instance, dialogProvider.get());
  }

  public static void injectDialog(BFAddAddressActivity instance, PromptDialog dialog) {
    instance.promptDialog = dialog;
  }
}
