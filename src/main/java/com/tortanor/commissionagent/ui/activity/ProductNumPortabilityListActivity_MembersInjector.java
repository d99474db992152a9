/*
 * Sets a ProductNumPortabilityListActivity's promptDialog field: each injectMembers call takes one
 * dialog from the stored provider and writes it through the static helper, which a caller can also
 * use on its own when it already holds a dialog.
 */
package com.tortanor.commissionagent.ui.activity;

import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ProductNumPortabilityListActivity_MembersInjector implements MembersInjector<ProductNumPortabilityListActivity> {
  private final Provider<PromptDialog> promptDialogProvider;

  public ProductNumPortabilityListActivity_MembersInjector(
      Provider<PromptDialog> promptDialogProvider) {
    this.promptDialogProvider = promptDialogProvider;
  }

  @Override
  public void injectMembers(ProductNumPortabilityListActivity instance) {
    injectDialog(instance, promptDialogProvider.get());
  }

  public static void injectDialog(ProductNumPortabilityListActivity instance, PromptDialog dialog) {
    instance.promptDialog = dialog;
  }
}
