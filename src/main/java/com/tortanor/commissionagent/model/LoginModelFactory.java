package com.tortanor.commissionagent.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Every get() builds a new LoginModel and asks the provider for its IRepositoryManager argument
 * again each time.
 */
public final class LoginModelFactory
  implements Factory<LoginModel>
{
  private final Provider<IRepositoryManager> provider;

  @Override
  public LoginModel get()
  {
    return newInstance();
  }

  public LoginModelFactory(Provider<IRepositoryManager> paramProvider)
  {
    this.provider = paramProvider;
  }

  public static LoginModelFactory create(Provider<IRepositoryManager> paramProvider)
  {
    return new LoginModelFactory(paramProvider);
  }

  public LoginModel newInstance()
  {
    return new LoginModel(this.provider.get());
  }
}
