/*
 * Creates a new PasswordPopupWindow on every get() through CommonModule.providePayKeyboard, which
 * builds it from the stored view's d(), and a null result throws NullPointerException with the
 * fixed message.
 */
package com.tortanor.commissionagent.di.module;

import com.tortanor.commissionagent.ui.widget.paykeyboard.widget.PasswordPopupWindow;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonPayKeyboardFactory implements Factory<PasswordPopupWindow> {
  private final CommonModule module;

  public CommonPayKeyboardFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public PasswordPopupWindow get() {
    return Preconditions.checkNotNull(module.providePayKeyboard(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonPayKeyboardFactory create(CommonModule module) {
    return new CommonPayKeyboardFactory(module);
  }
}
