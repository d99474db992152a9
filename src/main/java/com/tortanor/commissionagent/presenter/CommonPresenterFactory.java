/*
 * Supplies CommonPresenter instances for dependency injection. create only wraps the three
 * providers, and each get() pulls one value from each and passes them straight to the
 * three-argument constructor, so the error handler is set at construction instead of being
 * injected afterwards.
 */
package com.tortanor.commissionagent.presenter;

import com.tortanor.commissionagent.contract.common.ApiService;
import com.jess.arms.mvp.c;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a new CommonPresenter on every get(), asking each provider again each time.
 */
public final class CommonPresenterFactory implements Factory<CommonPresenter> {
  private final Provider<ApiService> modelProvider;

  private final Provider<c> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  public CommonPresenterFactory(
      Provider<ApiService> modelProvider,
      Provider<c> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public CommonPresenter get() {
    // Providers are asked in argument order (model, view, error handler). This factory keeps no
    // instance, so whether a value is shared is up to each provider.
    return new CommonPresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get());
  }

  public static CommonPresenterFactory create(
      Provider<ApiService> modelProvider,
      Provider<c> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    return new CommonPresenterFactory(modelProvider, viewProvider, errorHandlerProvider);
  }
}
