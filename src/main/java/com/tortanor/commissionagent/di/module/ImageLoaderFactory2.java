/*
 * Supplies the banner library's ImageLoader from HomeModule.provideImageLoader, with get
 * delegating to provideImageLoader and create wrapping the constructor.
 */
package com.tortanor.commissionagent.di.module;

import com.youth.banner.loader.ImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImageLoaderFactory2  implements Factory<ImageLoader> {

    private final HomeModule module;

    @Override
    public ImageLoader get() {
        return provideImageLoader();
    }

    public ImageLoaderFactory2(HomeModule module) {
        this.module = module;
    }

    /**
     * Calls the module on every request and throws NullPointerException with the message below if
     * it returns null.
     */
    public ImageLoader provideImageLoader(){
        return Preconditions.checkNotNull(
                module.provideImageLoader(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ImageLoaderFactory2 create(HomeModule module) {
        return new ImageLoaderFactory2(module);
    }
}
