/*
 * Passes each get() on to CommonPresenterModule.providePromptDialog and returns its result:
 * nothing is cached, and a null return throws NullPointerException carrying the fixed message.
 */
package com.tortanor.commissionagent.di.module;

import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PromptDialogFactory implements Factory<PromptDialog> {
  private final CommonPresenterModule module;

  public PromptDialogFactory(CommonPresenterModule module) {
    this.module = module;
  }

  @Override
  public PromptDialog get() {
    return Preconditions.checkNotNull(module.providePromptDialog(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PromptDialogFactory create(CommonPresenterModule module) {
    return new PromptDialogFactory(module);
  }
}
