/*
 * Exposes an OrderModel as OrderContract through CommonModule.provideOrderContract, which returns
 * the resolved model unchanged.
 */
package com.tortanor.commissionagent.di.module;

import com.tortanor.commissionagent.contract.order.OrderContract;
import com.tortanor.commissionagent.model.OrderModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrderContractFactory implements Factory<OrderContract> {
  private final CommonModule module;

  private final Provider<OrderModel> orderModelProvider;

  public OrderContractFactory(CommonModule module, Provider<OrderModel> orderModelProvider) {
    this.module = module;
    this.orderModelProvider = orderModelProvider;
  }

  @Override
  public OrderContract get() {
    // orderModelProvider is asked on every call, so a new model per call comes only from that
    // provider, and a null result throws NullPointerException with the fixed message.
    return Preconditions.checkNotNull(module.provideOrderContract(orderModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OrderContractFactory create(CommonModule module,
      Provider<OrderModel> orderModelProvider) {
    return new OrderContractFactory(module, orderModelProvider);
  }
}
