/*
 * Builds a new OrderPresenter on every get() call. It takes an OrderContract model and a c value
 * from two providers for the constructor. It then sets the rxErrorHandler field through
 * OrderPresenterMembersInjector and returns the finished object.
 */
package com.tortanor.commissionagent.presenter;

import com.tortanor.commissionagent.contract.order.OrderContract;
import com.jess.arms.mvp.c;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class OrderPresenterFactory implements Factory<OrderPresenter> {
  private final Provider<OrderContract> modelProvider;

  private final Provider<c> repositoryManagerProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  public OrderPresenterFactory(
      Provider<OrderContract> modelProvider,
      Provider<c> repositoryManagerProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public OrderPresenter get() {
    // Each call asks every provider again, and this factory caches nothing between calls.
    OrderPresenter instance =
        new OrderPresenter(modelProvider.get(), repositoryManagerProvider.get());
    // The handler is assigned only after construction, so the constructor body still sees the
    // field unset.
    OrderPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    return instance;
  }

  /**
   * Static shortcut that does the same as the constructor and keeps no state of its own.
   */
  public static OrderPresenterFactory create(
      Provider<OrderContract> modelProvider,
      Provider<c> repositoryManagerProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    return new OrderPresenterFactory(modelProvider, repositoryManagerProvider, errorHandlerProvider);
  }
}
