/*
 * Exposes the c instance stored in a PresenterModule: each get() returns that same object, and a
 * module built with a null view makes get() throw NullPointerException.
 */
package com.tortanor.commissionagent.di.module;

import com.jess.arms.mvp.c;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainViewFactory implements Factory<c> {
  private final PresenterModule module;

  public MainViewFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public c get() {
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainViewFactory create(PresenterModule module) {
    return new MainViewFactory(module);
  }
}
