/*
 * Builds a CashierPresenter on each get() by resolving the CashierModel, the c view and the
 * AppComponent from their providers and passing all three to
 * PresenterModule.provideCashierPresenter. Nothing is cached, so every call yields a new
 * presenter, and its error handler comes from the resolved component.
 */
package com.tortanor.commissionagent.di.module;

import com.tortanor.commissionagent.model.CashierModel;
import com.tortanor.commissionagent.presenter.CashierPresenter;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.mvp.c;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CashierPresenterFactory implements Factory<CashierPresenter> {
  private final PresenterModule module;

  private final Provider<CashierModel> cashierModelProvider;

  private final Provider<c> viewProvider;

  private final Provider<AppComponent> appComponentProvider;

  public CashierPresenterFactory(PresenterModule module, Provider<CashierModel> cashierModelProvider,
      Provider<c> viewProvider, Provider<AppComponent> appComponentProvider) {
    this.module = module;
    this.cashierModelProvider = cashierModelProvider;
    this.viewProvider = viewProvider;
    this.appComponentProvider = appComponentProvider;
  }

  @Override
  public CashierPresenter get() {
    // Providers are resolved in argument order (model, view, component) before the module method
    // runs, and a null presenter makes checkNotNull throw NullPointerException.
    return Preconditions.checkNotNull(
        module.provideCashierPresenter(cashierModelProvider.get(), viewProvider.get(), appComponentProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CashierPresenterFactory create(PresenterModule module,
      Provider<CashierModel> cashierModelProvider, Provider<c> viewProvider,
      Provider<AppComponent> appComponentProvider) {
    return new CashierPresenterFactory(module, cashierModelProvider, viewProvider, appComponentProvider);
  }
}
