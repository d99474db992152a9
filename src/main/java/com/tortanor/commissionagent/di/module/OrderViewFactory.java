/*
 * Exposes the c instance stored in an OrderModule: each get() returns that same object, and a null
 * view makes get() throw NullPointerException.
 */
package com.tortanor.commissionagent.di.module;

import com.jess.arms.mvp.c;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderViewFactory implements Factory<c> {
  private final OrderModule module;

  public OrderViewFactory(OrderModule module) {
    this.module = module;
  }

  @Override
  public c get() {
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OrderViewFactory create(OrderModule module) {
    return new OrderViewFactory(module);
  }
}
