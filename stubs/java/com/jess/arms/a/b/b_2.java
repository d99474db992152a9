// Stand-in for the MVP framework com.jess.arms: Dagger factory of the extras cache.
package com.jess.arms.a.b;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get asks the provided cache factory for a new cache of size 500.
 */
public final class b_2 implements Factory<com.jess.arms.b.a.a_2<String, Object>> {
    private final Provider<com.jess.arms.b.a.a_2.a_3> cacheFactory;

    private b_2(Provider<com.jess.arms.b.a.a_2.a_3> cacheFactory) {
        this.cacheFactory = cacheFactory;
    }

    public static b_2 a(Provider<com.jess.arms.b.a.a_2.a_3> cacheFactory) {
        return new b_2(cacheFactory);
    }

    @Override
    public com.jess.arms.b.a.a_2<String, Object> get() {
        return cacheFactory.get().a(500);
    }
}
