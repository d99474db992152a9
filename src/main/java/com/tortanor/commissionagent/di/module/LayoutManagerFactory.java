/*
 * Supplies a RecyclerView.LayoutManager from HomeModule.provideLayoutManager; get delegates to
 * provideLayoutManager and create is a static equivalent of the constructor.
 */
package com.tortanor.commissionagent.di.module;

import android.support.v7.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
    private final HomeModule module;

    @Override
    public RecyclerView.LayoutManager get() {
        return provideLayoutManager();
    }

    public LayoutManagerFactory(HomeModule module) {
        this.module = module;
    }

    /**
     * No caching happens in this factory: every call goes back to the module, and a null return
     * throws NullPointerException with the message below.
     */
    public RecyclerView.LayoutManager provideLayoutManager(){
        return Preconditions.checkNotNull(
                module.provideLayoutManager(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static LayoutManagerFactory create(HomeModule module) {
        return new LayoutManagerFactory(module);
    }
}
