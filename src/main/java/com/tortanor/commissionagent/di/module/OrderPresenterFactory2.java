/*
 * Builds an OrderPresenter by passing HomeModule.provideOrderPresenter one value from each of
 * three providers: an OrderModel, a HomeContract.View and the AppComponent. get delegates to
 * provideOrderPresenter, which turns a null module result into a NullPointerException, and create
 * is a static equivalent of the constructor. Unlike CommonPresenterFactory2, the model provider
 * here yields the concrete OrderModel rather than a contract interface.
 */
package com.tortanor.commissionagent.di.module;

import com.tortanor.commissionagent.contract.HomeContract;
import com.tortanor.commissionagent.model.OrderModel;
import com.tortanor.commissionagent.presenter.OrderPresenter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderPresenterFactory2 implements Factory<OrderPresenter> {
    private final HomeModule module;

    private final Provider<OrderModel> orderModelProvider;

    private final Provider<HomeContract.View> viewProvider;

    private final Provider<com.jess.arms.a.a.AppComponent> appComponentProvider;

    @Override
    public OrderPresenter get() {
        return provideOrderPresenter();
    }

    public OrderPresenterFactory2(HomeModule module,
                                  Provider<OrderModel> orderModelProvider,
                                  Provider<HomeContract.View> viewProvider,
                                  Provider<com.jess.arms.a.a.AppComponent> appComponentProvider) {
        this.module = module;
        this.orderModelProvider = orderModelProvider;
        this.viewProvider = viewProvider;
        this.appComponentProvider = appComponentProvider;
    }

    /**
     * Each call reads the providers in argument order (model, view, then app component) and asks
     * the module again, so nothing is cached in this factory.
     */
    public OrderPresenter provideOrderPresenter(){
        return Preconditions.checkNotNull(
                module.provideOrderPresenter(orderModelProvider.get(), viewProvider.get(), appComponentProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static OrderPresenterFactory2 create(HomeModule module,
                                                Provider<OrderModel> orderModelProvider,
                                                Provider<HomeContract.View> viewProvider,
                                                Provider<com.jess.arms.a.a.AppComponent> appComponentProvider) {
        return new OrderPresenterFactory2(module, orderModelProvider, viewProvider, appComponentProvider);
    }
}
