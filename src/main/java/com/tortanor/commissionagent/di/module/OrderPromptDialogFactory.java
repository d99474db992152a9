/*
 * Returns a new PromptDialog on every get() from OrderModule.providePromptDialog, which builds it
 * from view.d(), and a null result throws NullPointerException with the fixed message.
 */
package com.tortanor.commissionagent.di.module;

import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderPromptDialogFactory implements Factory<PromptDialog> {
  private final OrderModule module;

  public OrderPromptDialogFactory(OrderModule module) {
    this.module = module;
  }

  @Override
  public PromptDialog get() {
    return Preconditions.checkNotNull(module.providePromptDialog(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OrderPromptDialogFactory create(OrderModule module) {
    return new OrderPromptDialogFactory(module);
  }
}
