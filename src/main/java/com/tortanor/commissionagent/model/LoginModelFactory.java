package com.tortanor.commissionagent.model;

import com.jess.arms.b.j;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Every get() builds a new LoginModel and asks the provider for its j argument
 * again each time.
 */
public final class LoginModelFactory
  implements Factory<LoginModel>
{
  private final Provider<j> provider;

  @Override
  public LoginModel get()
  {
    return newInstance();
  }

  public LoginModelFactory(Provider<j> paramProvider)
  {
    this.provider = paramProvider;
  }

  public static LoginModelFactory create(Provider<j> paramProvider)
  {
    return new LoginModelFactory(paramProvider);
  }

  public LoginModel newInstance()
  {
    return new LoginModel(this.provider.get());
  }
}
