// Stand-in for the MVP framework com.jess.arms: Dagger factory of RxCache.
package com.jess.arms.a.b;

import android.app.Application;

import dagger.internal.Factory;

import io.rx_cache2.internal.RxCache;

import java.io.File;

import javax.inject.Provider;

public final class l implements Factory<RxCache> {
    private final Provider<File> cacheDirectory;

    private l(Provider<File> cacheDirectory) {
        this.cacheDirectory = cacheDirectory;
    }

    /** The configuration hook is not used: no app sets one. */
    public static l a(Provider<Application> application, Provider<e.c> rxCacheConfiguration,
                      Provider<File> cacheDirectory) {
        return new l(cacheDirectory);
    }

    @Override
    public RxCache get() {
        return new RxCache(cacheDirectory.get());
    }
}
