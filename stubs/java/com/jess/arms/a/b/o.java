// Stand-in for the MVP framework com.jess.arms: Dagger factory of the cache factory.
package com.jess.arms.a.b;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class o implements Factory<com.jess.arms.b.a.a_2.a_3> {
    private final m module;

    private o(m module) {
        this.module = module;
    }

    public static o a(m module, Provider<Application> application) {
        return new o(module);
    }

    @Override
    public com.jess.arms.b.a.a_2.a_3 get() {
        return module.cacheFactory();
    }
}
