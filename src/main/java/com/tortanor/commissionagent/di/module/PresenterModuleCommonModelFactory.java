/*
 * Supplies a CommonContract.Model from a CommonPresenterModule: the CommonModel from
 * commonModelProvider goes through module.provideCommonModel, which returns it unchanged, so the
 * binding resolves to that same CommonModel instance. get delegates to provideCommonModel and
 * create wraps the constructor.
 */
package com.tortanor.commissionagent.di.module;

import com.tortanor.commissionagent.contract.CommonContract;
import com.tortanor.commissionagent.model.CommonModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModuleCommonModelFactory implements Factory<CommonContract.Model> {
    private final CommonPresenterModule module;

    private final Provider<CommonModel> commonModelProvider;

    @Override
    public CommonContract.Model get() {
        return provideCommonModel();
    }

    public PresenterModuleCommonModelFactory(CommonPresenterModule module, Provider<CommonModel> commonModelProvider) {
        this.module = module;
        this.commonModelProvider = commonModelProvider;
    }

    /**
     * A null from commonModelProvider passes through the module unchanged and is then rejected
     * with a NullPointerException carrying the message below.
     */
    public CommonContract.Model provideCommonModel() {
        return Preconditions.checkNotNull(
                module.provideCommonModel(commonModelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static PresenterModuleCommonModelFactory create(CommonPresenterModule module,
                                                           Provider<CommonModel> commonModelProvider) {
        return new PresenterModuleCommonModelFactory(module, commonModelProvider);
    }
}
