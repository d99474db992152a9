// Stand-in for the MVP framework com.jess.arms: Dagger factory of the image loader strategy.
package com.jess.arms.a.b;

import dagger.internal.Factory;

public final class t implements Factory<com.jess.arms.http.imageloader.a_2> {
    private final m module;

    private t(m module) {
        this.module = module;
    }

    public static t a(m module) {
        return new t(module);
    }

    @Override
    public com.jess.arms.http.imageloader.a_2 get() {
        return module.imageLoaderStrategy();
    }
}
