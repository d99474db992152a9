/*
 * Returns a new PromptDialog on every get() from PresenterModule.providePromptDialog, which builds
 * it from the stored view's d(), and a null result throws NullPointerException with the fixed
 * message.
 */
package com.tortanor.commissionagent.di.module;

import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainPromptDialogFactory implements Factory<PromptDialog> {
  private final PresenterModule module;

  public MainPromptDialogFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public PromptDialog get() {
    return Preconditions.checkNotNull(module.providePromptDialog(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainPromptDialogFactory create(PresenterModule module) {
    return new MainPromptDialogFactory(module);
  }
}
