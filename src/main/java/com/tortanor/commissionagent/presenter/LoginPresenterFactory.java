/*
 * Supplies LoginPresenter instances for dependency injection. get() builds the presenter with the
 * two-argument constructor and then hands the error handler to LoginPresenterMembersInjector, so
 * the handler is absent during construction and present once get() returns.
 */
package com.tortanor.commissionagent.presenter;

import com.tortanor.commissionagent.contract.login.LoginModel2;
import com.jess.arms.mvp.c;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a new LoginPresenter on every get(), asking each provider again each time.
 */
public final class LoginPresenterFactory implements Factory<LoginPresenter> {
  private final Provider<LoginModel2> modelProvider;

  private final Provider<c> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  public LoginPresenterFactory(
      Provider<LoginModel2> modelProvider,
      Provider<c> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public LoginPresenter get() {
    // The two-argument constructor is used here. The three-argument one, which takes the handler
    // directly, is not.
    LoginPresenter instance = new LoginPresenter(modelProvider.get(), viewProvider.get());
    // This must run before the instance is returned, because checkToken builds its subscriber with
    // rxErrorHandler and would otherwise get none.
    LoginPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    return instance;
  }

  public static LoginPresenterFactory create(
      Provider<LoginModel2> modelProvider,
      Provider<c> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    return new LoginPresenterFactory(modelProvider, viewProvider, errorHandlerProvider);
  }
}
