package com.tortanor.commissionagent.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Every get() builds a new CashierModel and asks the provider for its IRepositoryManager argument
 * again each time.
 */
public final class CashierModelFactory
  implements Factory<CashierModel>
{
  private final Provider<IRepositoryManager> provider;

  @Override
  public CashierModel get()
  {
    return newInstance();
  }

  public CashierModelFactory(Provider<IRepositoryManager> paramProvider)
  {
    this.provider = paramProvider;
  }

  public static CashierModelFactory create(Provider<IRepositoryManager> paramProvider)
  {
    return new CashierModelFactory(paramProvider);
  }

  public CashierModel newInstance()
  {
    return new CashierModel(this.provider.get());
  }
}
