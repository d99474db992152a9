package com.tortanor.commissionagent.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Every get() builds a new OrderModel and asks the provider for its IRepositoryManager argument
 * again each time.
 */
public final class OrderModelFactory
  implements Factory<OrderModel>
{
  private final Provider<IRepositoryManager> provider;

  @Override
  public OrderModel get()
  {
    return newInstance();
  }

  public OrderModelFactory(Provider<IRepositoryManager> paramProvider)
  {
    this.provider = paramProvider;
  }

  public static OrderModelFactory create(Provider<IRepositoryManager> paramProvider)
  {
    return new OrderModelFactory(paramProvider);
  }

  public OrderModel newInstance()
  {
    return new OrderModel(this.provider.get());
  }
}
