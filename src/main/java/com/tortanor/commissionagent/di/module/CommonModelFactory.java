/*
 * Supplies a CommonContract.Model by passing the CommonModel from the injected provider to
 * HomeModule.provideCommonContract and returning that result. get and provideCommonModel share
 * this path, and create is a static shortcut for the constructor.
 */
package com.tortanor.commissionagent.di.module;

import com.tortanor.commissionagent.contract.CommonContract;
import com.tortanor.commissionagent.model.CommonModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModelFactory implements Factory<CommonContract.Model> {
    private final HomeModule module;

    private final Provider<CommonModel> commonModelProvider;

    @Override
    public CommonContract.Model get() {
        return provideCommonModel();
    }

    public CommonModelFactory(HomeModule module, Provider<CommonModel> commonModelProvider) {
        this.module = module;
        this.commonModelProvider = commonModelProvider;
    }

    /**
     * Calls commonModelProvider.get() on every call, so no result is cached in this factory; a
     * null result from the module throws NullPointerException carrying the message below instead
     * of being returned.
     */
    public CommonContract.Model provideCommonModel() {
        return Preconditions.checkNotNull(
            module.provideCommonContract(commonModelProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
    }

    public static CommonModelFactory create(HomeModule module,
        Provider<CommonModel> commonModelProvider) {
        return new CommonModelFactory(module, commonModelProvider);
    }
}
