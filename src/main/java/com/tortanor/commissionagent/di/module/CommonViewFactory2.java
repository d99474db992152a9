/*
 * Exposes HomeModule.getView() as a HomeContract.View binding, with get delegating to
 * provideCommonView and create wrapping the constructor.
 */
package com.tortanor.commissionagent.di.module;

import com.tortanor.commissionagent.contract.HomeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonViewFactory2  implements Factory<HomeContract.View> {

    private final HomeModule module;

    @Override
    public HomeContract.View get() {
        return provideCommonView();
    }

    public CommonViewFactory2(HomeModule module) {
        this.module = module;
    }

    /**
     * Asks the module on each call and throws NullPointerException with the message below if the
     * module returns null.
     */
    public HomeContract.View provideCommonView(){
        return Preconditions.checkNotNull(
                module.getView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static CommonViewFactory2 create(HomeModule module) {
        return new CommonViewFactory2(module);
    }
}
