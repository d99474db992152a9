// Stand-in for the MVP framework com.jess.arms: Dagger factory of the OkHttp configuration (no app sets one).
package com.jess.arms.a.b;

import dagger.internal.Factory;

public final class v implements Factory<e.a_2> {
    private v() {
    }

    public static v a(m module) {
        return new v();
    }

    @Override
    public e.a_2 get() {
        return null;
    }
}
