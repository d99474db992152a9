/*
 * Builds a CommonPresenter by handing HomeModule.provideCommonPresenter one value from each of
 * three providers: the CommonContract.Model, the HomeContract.View and the AppComponent. get
 * delegates to providePresenter, which rejects a null module result, and create is a static
 * equivalent of the constructor. The four fields are set once in the constructor and only read
 * afterwards.
 */
package com.tortanor.commissionagent.di.module;

import com.tortanor.commissionagent.contract.CommonContract;
import com.tortanor.commissionagent.contract.HomeContract;
import com.tortanor.commissionagent.presenter.CommonPresenter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonPresenterFactory2  implements Factory<CommonPresenter> {

    private final HomeModule module;

    private final Provider<CommonContract.Model> modelProvider;

    private final Provider<HomeContract.View> viewProvider;

    private final Provider<com.jess.arms.a.a.AppComponent> appComponentProvider;

    @Override
    public CommonPresenter get() {
        return providePresenter();
    }

    public CommonPresenterFactory2(HomeModule module,
                                 Provider<CommonContract.Model> modelProvider,
                                 Provider<HomeContract.View> viewProvider,
                                 Provider<com.jess.arms.a.a.AppComponent> appComponentProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.appComponentProvider = appComponentProvider;
    }

    /**
     * The three providers are read in argument order (model, view, then app component) on every
     * call, and nothing is cached, so each get asks the module again; a null return throws
     * NullPointerException with the given message.
     */
    public CommonPresenter providePresenter(){
        return Preconditions.checkNotNull(
                module.provideCommonPresenter(modelProvider.get(), viewProvider.get(), appComponentProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static CommonPresenterFactory2 create(HomeModule module,
                                               Provider<CommonContract.Model> modelProvider,
                                               Provider<HomeContract.View> viewProvider,
                                               Provider<com.jess.arms.a.a.AppComponent> appComponentProvider) {
        return new CommonPresenterFactory2(module, modelProvider, viewProvider, appComponentProvider);
    }
}
