/*
 * Sets a NoticeListActivity's promptDialog field: each injectMembers call takes one dialog from
 * the provider and writes it through the static helper, which can also be called alone with a
 * dialog in hand.
 */
package com.tortanor.commissionagent.ui.activity;

import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NoticeListActivity_MembersInjector implements MembersInjector<NoticeListActivity> {
  private final Provider<PromptDialog> promptDialogProvider;

  public NoticeListActivity_MembersInjector(Provider<PromptDialog> promptDialogProvider) {
    this.promptDialogProvider = promptDialogProvider;
  }

  @Override
  public void injectMembers(NoticeListActivity instance) {
    injectDialog(instance, promptDialogProvider.get());
  }

  public static void injectDialog(NoticeListActivity instance, PromptDialog dialog) {
    instance.promptDialog = dialog;
  }
}
