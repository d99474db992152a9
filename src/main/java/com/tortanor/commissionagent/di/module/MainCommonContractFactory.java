/*
 * Exposes a CommonModel as ApiService through PresenterModule.provideCommonContract, which returns
 * the resolved model unchanged.
 */
package com.tortanor.commissionagent.di.module;

import com.tortanor.commissionagent.contract.common.ApiService;
import com.tortanor.commissionagent.model.CommonModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MainCommonContractFactory implements Factory<ApiService> {
  private final PresenterModule module;

  private final Provider<CommonModel> commonModelProvider;

  public MainCommonContractFactory(PresenterModule module,
      Provider<CommonModel> commonModelProvider) {
    this.module = module;
    this.commonModelProvider = commonModelProvider;
  }

  @Override
  public ApiService get() {
    // The model provider is consulted on every call, so sharing between injections depends on it
    // alone, and a null result throws NullPointerException with the fixed message.
    return Preconditions.checkNotNull(module.provideCommonContract(commonModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainCommonContractFactory create(PresenterModule module,
      Provider<CommonModel> commonModelProvider) {
    return new MainCommonContractFactory(module, commonModelProvider);
  }
}
