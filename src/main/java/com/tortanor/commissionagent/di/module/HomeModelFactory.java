/*
 * Supplies a HomeModel2 whenever get is called, routing the HomeModel from homeModelProvider
 * through the module and rejecting a null result. create is a static shortcut for the constructor,
 * and the module and provider fields are fixed once constructed.
 */
package com.tortanor.commissionagent.di.module;

import com.tortanor.commissionagent.contract.home.HomeModel2;
import com.tortanor.commissionagent.model.HomeModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Binds HomeModel2 to what HomeModule.provideHomeContract returns for the injected
 * HomeModel.
 */
public final class HomeModelFactory  implements Factory<HomeModel2> {

    private final HomeModule module;

    private final Provider<HomeModel> homeModelProvider;

    @Override
    public HomeModel2 get() {
        return provideHomeModel();
    }

    public HomeModelFactory(HomeModule module,
                                 Provider<HomeModel> homeModelProvider) {
        this.module = module;
        this.homeModelProvider = homeModelProvider;
    }

    /**
     * homeModelProvider.get() is called each time, so nothing is cached in this factory; a null
     * from provideHomeContract becomes a NullPointerException carrying the message below.
     */
    public HomeModel2 provideHomeModel(){
        return Preconditions.checkNotNull(
                module.provideHomeContract(homeModelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static HomeModelFactory create(HomeModule module,
                                                    Provider<HomeModel> homeModelProvider) {
        return new HomeModelFactory(module, homeModelProvider);
    }
}
