/*
 * Configures Glide through the GlideModule interface: images are disk-cached in the app's internal
 * cache directory under a fixed folder name with a size cap, and no extra components are
 * registered.
 */
package com.tortanor.commissionagent.util;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;

public class GlideConfiguration implements GlideModule {

    //内部缓存
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 150000000 bytes is about 143 MiB (150000000 / 1048576 ≈ 143.05); beyond this cap Glide
        // evicts cached entries.
        long diskCacheSizeInBytes = 150000000L;
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "image_manager_disk_cache", diskCacheSizeInBytes));
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {

    }
}
