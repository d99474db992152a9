/*
 * Hands out a new PromptDialog on each get() by calling CommonModule.providePromptDialog, which
 * builds it from view.d(), and a null result throws NullPointerException with the given message.
 */
package com.tortanor.commissionagent.di.module;

import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonPromptDialogFactory implements Factory<PromptDialog> {
  private final CommonModule module;

  public CommonPromptDialogFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public PromptDialog get() {
    return Preconditions.checkNotNull(module.providePromptDialog(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonPromptDialogFactory create(CommonModule module) {
    return new CommonPromptDialogFactory(module);
  }
}
