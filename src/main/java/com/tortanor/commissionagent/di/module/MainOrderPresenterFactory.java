/*
 * Builds an OrderPresenter on each get() from PresenterModule, resolving the OrderModel, the c
 * view and the AppComponent from their providers first. Nothing is cached, so every call yields a
 * new presenter whose error handler is taken from the component resolved for that call.
 */
package com.tortanor.commissionagent.di.module;

import com.tortanor.commissionagent.model.OrderModel;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.mvp.c;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MainOrderPresenterFactory implements Factory<OrderPresenter> {
  private final PresenterModule module;

  private final Provider<OrderModel> orderModelProvider;

  private final Provider<c> viewProvider;

  private final Provider<AppComponent> appComponentProvider;

  public MainOrderPresenterFactory(PresenterModule module,
      Provider<OrderModel> orderModelProvider, Provider<c> viewProvider,
      Provider<AppComponent> appComponentProvider) {
    this.module = module;
    this.orderModelProvider = orderModelProvider;
    this.viewProvider = viewProvider;
    this.appComponentProvider = appComponentProvider;
  }

  @Override
  public OrderPresenter get() {
    // Providers are resolved in argument order (model, view, component) before the module method
    // runs, and a null presenter makes checkNotNull throw NullPointerException.
    return Preconditions.checkNotNull(
        module.provideOrderPresenter(orderModelProvider.get(), viewProvider.get(), appComponentProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainOrderPresenterFactory create(PresenterModule module,
      Provider<OrderModel> orderModelProvider, Provider<c> viewProvider,
      Provider<AppComponent> appComponentProvider) {
    return new MainOrderPresenterFactory(module, orderModelProvider, viewProvider, appComponentProvider);
  }
}
