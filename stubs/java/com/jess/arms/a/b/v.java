// Stand-in for the MVP framework com.jess.arms: Dagger factory of the OkHttp configuration (no app sets one).
package com.jess.arms.a.b;

import dagger.internal.Factory;

public final class v implements Factory<e.a_2> {
    private final m module;

    private v(m module) {
        this.module = module;
    }

    public static v a(m module) {
        return new v(module);
    }

    @Override
    public e.a_2 get() {
        return null;
    }
}
