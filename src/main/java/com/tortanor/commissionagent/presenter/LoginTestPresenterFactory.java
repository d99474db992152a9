/*
 * Builds a new LoginTestPresenter on every get() call. It first takes a model and a c value from
 * two providers for the constructor. It then fills the rxErrorHandler field through
 * LoginTestPresenterMembersInjector and returns the finished object.
 */
package com.tortanor.commissionagent.presenter;

import com.tortanor.commissionagent.contract.login.LoginModel2;
import com.jess.arms.mvp.c;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LoginTestPresenterFactory implements Factory<LoginTestPresenter> {
  private final Provider<LoginModel2> modelProvider;

  private final Provider<c> repositoryManagerProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  public LoginTestPresenterFactory(
      Provider<LoginModel2> modelProvider,
      Provider<c> repositoryManagerProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public LoginTestPresenter get() {
    // Each call asks every provider again, and this factory keeps nothing between calls.
    LoginTestPresenter instance =
        new LoginTestPresenter(modelProvider.get(), repositoryManagerProvider.get());
    // The handler is assigned only after the constructor returns, so the constructor body still
    // sees the field unset.
    LoginTestPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    return instance;
  }

  /**
   * Static shortcut that does the same as the constructor and keeps no state of its own.
   */
  public static LoginTestPresenterFactory create(
      Provider<LoginModel2> modelProvider,
      Provider<c> repositoryManagerProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    return new LoginTestPresenterFactory(modelProvider, repositoryManagerProvider, errorHandlerProvider);
  }
}
