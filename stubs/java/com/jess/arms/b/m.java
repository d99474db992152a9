// Stand-in for the MVP framework com.jess.arms: Dagger factory of the repository manager.
package com.jess.arms.b;

import android.app.Application;

import dagger.internal.Factory;

import io.rx_cache2.internal.RxCache;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class m implements Factory<l> {
    private final Provider<Retrofit> retrofit;
    private final Provider<com.jess.arms.b.a.a_2.a_3> cacheFactory;

    private m(Provider<Retrofit> retrofit, Provider<com.jess.arms.b.a.a_2.a_3> cacheFactory) {
        this.retrofit = retrofit;
        this.cacheFactory = cacheFactory;
    }

    /** Services are plain Retrofit ones, so RxCache and the application are not needed. */
    public static m a(Provider<Retrofit> retrofit, Provider<RxCache> rxCache, Provider<Application> application,
                      Provider<com.jess.arms.b.a.a_2.a_3> cacheFactory) {
        return new m(retrofit, cacheFactory);
    }

    @Override
    public l get() {
        return new l(retrofit, cacheFactory.get());
    }
}
