/*
 * Builds an OrderPresenter on each get() by resolving the OrderModel, the c view and the
 * AppComponent from their providers and passing them to OrderModule.provideOrderPresenter. When
 * orderModelProvider is an OrderModelFactory, each presenter also gets its own new model.
 */
package com.tortanor.commissionagent.di.module;

import com.tortanor.commissionagent.model.OrderModel;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.mvp.c;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrderPresenterFactory implements Factory<OrderPresenter> {
  private final OrderModule module;

  private final Provider<OrderModel> orderModelProvider;

  private final Provider<c> viewProvider;

  private final Provider<AppComponent> appComponentProvider;

  public OrderPresenterFactory(OrderModule module, Provider<OrderModel> orderModelProvider,
      Provider<c> viewProvider, Provider<AppComponent> appComponentProvider) {
    this.module = module;
    this.orderModelProvider = orderModelProvider;
    this.viewProvider = viewProvider;
    this.appComponentProvider = appComponentProvider;
  }

  @Override
  public OrderPresenter get() {
    // Providers are resolved in argument order before the module runs, and a null presenter makes
    // checkNotNull throw NullPointerException.
    return Preconditions.checkNotNull(
        module.provideOrderPresenter(orderModelProvider.get(), viewProvider.get(), appComponentProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OrderPresenterFactory create(OrderModule module,
      Provider<OrderModel> orderModelProvider, Provider<c> viewProvider,
      Provider<AppComponent> appComponentProvider) {
    return new OrderPresenterFactory(module, orderModelProvider, viewProvider, appComponentProvider);
  }
}
