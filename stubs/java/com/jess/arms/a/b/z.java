// Stand-in for the MVP framework com.jess.arms: Dagger factory of the RxCache configuration (no app sets one).
package com.jess.arms.a.b;

import dagger.internal.Factory;

import io.rx_cache2.internal.RxCache;

public final class z implements Factory<e.c> {
    private z() {
    }

    public static z a(m module) {
        return new z();
    }

    @Override
    public e.c get() {
        return null;
    }
}
