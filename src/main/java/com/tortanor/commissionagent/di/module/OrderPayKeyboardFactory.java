/*
 * Creates a new PasswordPopupWindow on every get() through OrderModule.providePayKeyboard, which
 * builds it from the stored view's d(), and a null result throws NullPointerException.
 */
package com.tortanor.commissionagent.di.module;

import com.tortanor.commissionagent.ui.widget.paykeyboard.widget.PasswordPopupWindow;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderPayKeyboardFactory implements Factory<PasswordPopupWindow> {
  private final OrderModule module;

  public OrderPayKeyboardFactory(OrderModule module) {
    this.module = module;
  }

  @Override
  public PasswordPopupWindow get() {
    return Preconditions.checkNotNull(module.providePayKeyboard(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OrderPayKeyboardFactory create(OrderModule module) {
    return new OrderPayKeyboardFactory(module);
  }
}
