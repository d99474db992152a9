/*
 * Supplies CashierPresenter instances through Dagger. Each get() builds a new presenter and asks
 * the model, view and error-handler providers again, so this factory keeps no instance of its own
 * and any scoping comes from the providers it is given.
 */
package com.tortanor.commissionagent.presenter;

import com.tortanor.commissionagent.contract.cashier.CashierContract;
import com.jess.arms.mvp.c;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a new CashierPresenter on every get(), asking each provider again each time.
 */
public final class CashierPresenterFactory implements Factory<CashierPresenter> {
  /**
   * Supplies the cashier requests that the presenter sends.
   */
  private final Provider<CashierContract> modelProvider;

  private final Provider<c> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  public CashierPresenterFactory(
      Provider<CashierContract> modelProvider,
      Provider<c> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public CashierPresenter get() {
    // Asks the providers in the order model, view, error handler and passes their results in that
    // order.
    return new CashierPresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get());
  }

  /**
   * Does the same as the constructor, as a static call.
   */
  public static CashierPresenterFactory create(
      Provider<CashierContract> modelProvider,
      Provider<c> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    return new CashierPresenterFactory(modelProvider, viewProvider, errorHandlerProvider);
  }
}
