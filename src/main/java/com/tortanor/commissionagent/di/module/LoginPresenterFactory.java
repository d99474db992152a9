/*
 * Builds a LoginPresenter on each get() by resolving the LoginModel, the c view and the
 * AppComponent from their providers and passing them to PresenterModule.provideLoginPresenter. No
 * instance is kept, so each call creates a new presenter around whatever the providers return at
 * that moment.
 */
package com.tortanor.commissionagent.di.module;

import com.tortanor.commissionagent.model.LoginModel;
import com.tortanor.commissionagent.presenter.LoginPresenter;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.mvp.c;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LoginPresenterFactory implements Factory<LoginPresenter> {
  private final PresenterModule module;

  private final Provider<LoginModel> loginModelProvider;

  private final Provider<c> viewProvider;

  private final Provider<AppComponent> appComponentProvider;

  public LoginPresenterFactory(PresenterModule module, Provider<LoginModel> loginModelProvider,
      Provider<c> viewProvider, Provider<AppComponent> appComponentProvider) {
    this.module = module;
    this.loginModelProvider = loginModelProvider;
    this.viewProvider = viewProvider;
    this.appComponentProvider = appComponentProvider;
  }

  @Override
  public LoginPresenter get() {
    // Providers are resolved in argument order (model, view, component) before the module runs,
    // and a null presenter makes checkNotNull throw NullPointerException.
    return Preconditions.checkNotNull(
        module.provideLoginPresenter(loginModelProvider.get(), viewProvider.get(), appComponentProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginPresenterFactory create(PresenterModule module,
      Provider<LoginModel> loginModelProvider, Provider<c> viewProvider,
      Provider<AppComponent> appComponentProvider) {
    return new LoginPresenterFactory(module, loginModelProvider, viewProvider, appComponentProvider);
  }
}
