/*
 * Assembles a CommonPresenter per get() by resolving the ApiService contract, the c view and the
 * AppComponent from their providers and passing them to CommonModule.provideCommonPresenter. The
 * view reaches the presenter through viewProvider, so it is the module's stored view only when
 * that provider is CommonViewFactory or something equivalent.
 */
package com.tortanor.commissionagent.di.module;

import com.tortanor.commissionagent.contract.common.ApiService;
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.mvp.c;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CommonPresenterFactory implements Factory<CommonPresenter> {
  private final CommonModule module;

  private final Provider<ApiService> contractProvider;

  private final Provider<c> viewProvider;

  private final Provider<AppComponent> appComponentProvider;

  public CommonPresenterFactory(CommonModule module, Provider<ApiService> contractProvider,
      Provider<c> viewProvider, Provider<AppComponent> appComponentProvider) {
    this.module = module;
    this.contractProvider = contractProvider;
    this.viewProvider = viewProvider;
    this.appComponentProvider = appComponentProvider;
  }

  @Override
  public CommonPresenter get() {
    // Nothing is cached, so each call resolves all three providers again, and a null presenter
    // makes checkNotNull throw NullPointerException.
    return Preconditions.checkNotNull(
        module.provideCommonPresenter(contractProvider.get(), viewProvider.get(), appComponentProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonPresenterFactory create(CommonModule module,
      Provider<ApiService> contractProvider, Provider<c> viewProvider,
      Provider<AppComponent> appComponentProvider) {
    return new CommonPresenterFactory(module, contractProvider, viewProvider, appComponentProvider);
  }
}
