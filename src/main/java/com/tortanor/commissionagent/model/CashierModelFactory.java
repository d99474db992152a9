package com.tortanor.commissionagent.model;

import com.jess.arms.b.j;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Every get() builds a new CashierModel and asks the provider for its j argument
 * again each time.
 */
public final class CashierModelFactory
  implements Factory<CashierModel>
{
  private final Provider<j> provider;

  @Override
  public CashierModel get()
  {
    return newInstance();
  }

  public CashierModelFactory(Provider<j> paramProvider)
  {
    this.provider = paramProvider;
  }

  public static CashierModelFactory create(Provider<j> paramProvider)
  {
    return new CashierModelFactory(paramProvider);
  }

  public CashierModel newInstance()
  {
    return new CashierModel(this.provider.get());
  }
}
