/*
 * Builds a CommonPresenter through CommonPresenterModule.provideCommonPresenter, which creates a
 * new CommonPresenter from the model, the view and the AppComponent's rxErrorHandler. get
 * delegates to providePresenter and create is a static equivalent of the constructor. It mirrors
 * CommonPresenterFactory2 but takes its view from a Provider of com.jess.arms.mvp.c instead of
 * HomeContract.View.
 */
package com.tortanor.commissionagent.di.module;

import com.tortanor.commissionagent.contract.CommonContract;
import com.tortanor.commissionagent.presenter.CommonPresenter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModulePresenterFactory  implements Factory<CommonPresenter> {

    private final CommonPresenterModule module;

    private final Provider<CommonContract.Model> modelProvider;

    private final Provider<com.jess.arms.mvp.c> viewProvider;

    private final Provider<com.jess.arms.a.a.AppComponent> appComponentProvider;

    @Override
    public CommonPresenter get() {
        return providePresenter();
    }

    public PresenterModulePresenterFactory(CommonPresenterModule module,
                                 Provider<CommonContract.Model> modelProvider,
                                 Provider<com.jess.arms.mvp.c> viewProvider,
                                 Provider<com.jess.arms.a.a.AppComponent> appComponentProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.appComponentProvider = appComponentProvider;
    }

    /**
     * Because the module constructs a new presenter on each call and this factory caches nothing,
     * every get yields a distinct CommonPresenter; the providers are read in the order model,
     * view, app component. The null check cannot fire for the module's own return, since a new
     * expression is never null.
     */
    public CommonPresenter providePresenter(){
        return Preconditions.checkNotNull(
                 module.provideCommonPresenter(modelProvider.get(), viewProvider.get(), appComponentProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static PresenterModulePresenterFactory create(CommonPresenterModule module,
                                               Provider<CommonContract.Model> modelProvider,
                                               Provider<com.jess.arms.mvp.c> viewProvider,
                                               Provider<com.jess.arms.a.a.AppComponent> appComponentProvider) {
        return new PresenterModulePresenterFactory(module, modelProvider, viewProvider, appComponentProvider);
    }
}
