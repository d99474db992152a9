/*
 * Returns a new banner ImageLoader from CommonModule.provideImageLoader on every get(). That
 * loader finds the app's image loader from the context only at display time, and a null module
 * result throws NullPointerException.
 */
package com.tortanor.commissionagent.di.module;

import com.youth.banner.loader.ImageLoader;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImageLoaderFactory implements Factory<ImageLoader> {
  private final CommonModule module;

  public ImageLoaderFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public ImageLoader get() {
    return Preconditions.checkNotNull(module.provideImageLoader(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ImageLoaderFactory create(CommonModule module) {
    return new ImageLoaderFactory(module);
  }
}
