package com.tortanor.commissionagent.di.module;

import com.tortanor.commissionagent.model.OrderModel;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrderModelFactory implements Factory<OrderModel> {
  private final OrderModule module;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public OrderModelFactory(OrderModule module, Provider<IRepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public OrderModel get() {
    // Each get() fetches the manager from repositoryManagerProvider and wraps it in a new OrderModel, so two
    // injections never share a model through this factory.
    return Preconditions.checkNotNull(module.provideOrderModel(repositoryManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OrderModelFactory create(OrderModule module,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new OrderModelFactory(module, repositoryManagerProvider);
  }
}
