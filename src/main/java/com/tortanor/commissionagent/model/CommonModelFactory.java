package com.tortanor.commissionagent.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Every get() builds a new CommonModel and asks the provider for its IRepositoryManager argument
 * again each time.
 */
public final class CommonModelFactory
  implements Factory<CommonModel>
{
  private final Provider<IRepositoryManager> provider;

  @Override
  public CommonModel get()
  {
    return newInstance();
  }

  public CommonModelFactory(Provider<IRepositoryManager> paramProvider)
  {
    this.provider = paramProvider;
  }

  public static CommonModelFactory create(Provider<IRepositoryManager> paramProvider)
  {
    return new CommonModelFactory(paramProvider);
  }

  public CommonModel newInstance()
  {
    return new CommonModel(this.provider.get());
  }
}
