/*
 * Provides a CashierContract by taking a CashierModel from its provider and passing it to
 * OrderModule.provideCashierContract, which returns that same model typed as the contract.
 */
package com.tortanor.commissionagent.di.module;

import com.tortanor.commissionagent.contract.cashier.CashierContract;
import com.tortanor.commissionagent.model.CashierModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CashierContractFactory implements Factory<CashierContract> {
  private final OrderModule module;

  private final Provider<CashierModel> cashierModelProvider;

  public CashierContractFactory(OrderModule module,
      Provider<CashierModel> cashierModelProvider) {
    this.module = module;
    this.cashierModelProvider = cashierModelProvider;
  }

  @Override
  public CashierContract get() {
    // The model provider is asked again on every call, since nothing is cached here, and a null
    // result from the module makes checkNotNull throw NullPointerException.
    return Preconditions.checkNotNull(module.provideCashierContract(cashierModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CashierContractFactory create(OrderModule module,
      Provider<CashierModel> cashierModelProvider) {
    return new CashierContractFactory(module, cashierModelProvider);
  }
}
