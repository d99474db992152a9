package com.tortanor.commissionagent.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Every get() builds a new HomeModel and asks the provider for its IRepositoryManager argument
 * again each time.
 */
public final class HomeModelFactory
  implements Factory<HomeModel>
{
  private final Provider<IRepositoryManager> provider;

  @Override
  public HomeModel get()
  {
    return newInstance();
  }

  public HomeModelFactory(Provider<IRepositoryManager> paramProvider)
  {
    this.provider = paramProvider;
  }

  public static HomeModelFactory create(Provider<IRepositoryManager> paramProvider)
  {
    return new HomeModelFactory(paramProvider);
  }

  public HomeModel newInstance()
  {
    return new HomeModel(this.provider.get());
  }
}
