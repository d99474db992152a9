/*
 * Supplies the LoginModel2 binding by resolving a LoginModel from its provider and passing it to
 * CommonPresenterModule.provideLoginModel.
 */
package com.tortanor.commissionagent.di.module;

import com.tortanor.commissionagent.contract.login.LoginModel2;
import com.tortanor.commissionagent.model.LoginModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LoginContractFactory implements Factory<LoginModel2> {
  private final CommonPresenterModule module;

  private final Provider<LoginModel> loginModelProvider;

  public LoginContractFactory(CommonPresenterModule module,
      Provider<LoginModel> loginModelProvider) {
    this.module = module;
    this.loginModelProvider = loginModelProvider;
  }

  @Override
  public LoginModel2 get() {
    // The provider is asked on every call and nothing is cached here, and a null from the module
    // makes checkNotNull throw NullPointerException with the fixed message.
    return Preconditions.checkNotNull(module.provideLoginModel(loginModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginContractFactory create(CommonPresenterModule module,
      Provider<LoginModel> loginModelProvider) {
    return new LoginContractFactory(module, loginModelProvider);
  }
}
