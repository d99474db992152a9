/*
 * Exposes a CommonModel as the ApiService binding: get() resolves the model from its provider, and
 * CommonModule.provideCommonContract returns that same object under the interface type.
 */
package com.tortanor.commissionagent.di.module;

import com.tortanor.commissionagent.contract.common.ApiService;
import com.tortanor.commissionagent.model.CommonModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CommonContractFactory implements Factory<ApiService> {
  private final CommonModule module;

  private final Provider<CommonModel> commonModelProvider;

  public CommonContractFactory(CommonModule module, Provider<CommonModel> commonModelProvider) {
    this.module = module;
    this.commonModelProvider = commonModelProvider;
  }

  @Override
  public ApiService get() {
    // Nothing is cached, so whether two calls share one model depends only on commonModelProvider,
    // and a null result throws NullPointerException.
    return Preconditions.checkNotNull(module.provideCommonContract(commonModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonContractFactory create(CommonModule module,
      Provider<CommonModel> commonModelProvider) {
    return new CommonContractFactory(module, commonModelProvider);
  }
}
