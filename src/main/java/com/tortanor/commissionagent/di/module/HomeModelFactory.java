package com.tortanor.commissionagent.di.module;

import com.tortanor.commissionagent.contract.HomeContract;
import com.tortanor.commissionagent.model.HomeModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Binds HomeContract.Model to what HomeModule.provideHomeContract returns for the injected
 * HomeModel.
 */
public final class HomeModelFactory  implements Factory<HomeContract.Model> {

    private final HomeModule module;

    private final Provider<HomeModel> homeModelProvider;

    @Override
    public HomeContract.Model get() {
        return provideHomeModel();
    }

    public HomeModelFactory(HomeModule module,
                                 Provider<HomeModel> homeModelProvider) {
        this.module = module;
        this.homeModelProvider = homeModelProvider;
    }

    /**
     * The HomeModel provider is queried on every call. The module must not return null, or
     * checkNotNull throws NullPointerException.
     */
    public HomeContract.Model provideHomeModel(){
        return Preconditions.checkNotNull(
                module.provideHomeContract(homeModelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static HomeModelFactory create(HomeModule module,
                                                    Provider<HomeModel> homeModelProvider) {
        return new HomeModelFactory(module, homeModelProvider);
    }
}
