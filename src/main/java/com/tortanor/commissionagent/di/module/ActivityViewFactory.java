/*
 * Supplies the c instance held by a CommonPresenterModule by calling its getView() on each get(),
 * and throws NullPointerException with the fixed message if that returns null.
 */
package com.tortanor.commissionagent.di.module;

import com.jess.arms.mvp.c;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityViewFactory implements Factory<c> {
  private final CommonPresenterModule module;

  public ActivityViewFactory(CommonPresenterModule module) {
    this.module = module;
  }

  @Override
  public c get() {
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ActivityViewFactory create(CommonPresenterModule module) {
    return new ActivityViewFactory(module);
  }
}
