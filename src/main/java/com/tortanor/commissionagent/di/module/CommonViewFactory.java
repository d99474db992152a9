/*
 * Exposes the c instance stored in a CommonModule: every get() returns that same object, and a
 * module built with a null view makes get() throw NullPointerException.
 */
package com.tortanor.commissionagent.di.module;

import com.jess.arms.mvp.c;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonViewFactory implements Factory<c> {
  private final CommonModule module;

  public CommonViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public c get() {
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonViewFactory create(CommonModule module) {
    return new CommonViewFactory(module);
  }
}
