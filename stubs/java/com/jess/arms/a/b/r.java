// Stand-in for the MVP framework com.jess.arms: Dagger factory of the global HTTP hook (no app sets one).
package com.jess.arms.a.b;

import dagger.internal.Factory;

public final class r implements Factory<com.jess.arms.http.b_2> {
    private r() {
    }

    public static r a(m module) {
        return new r();
    }

    @Override
    public com.jess.arms.http.b_2 get() {
        return null;
    }
}
