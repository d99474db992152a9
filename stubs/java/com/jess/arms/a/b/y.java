// Stand-in for the MVP framework com.jess.arms: Dagger factory of the Retrofit configuration (no app sets one).
package com.jess.arms.a.b;

import dagger.internal.Factory;

import retrofit2.Retrofit;

public final class y implements Factory<e.b_2> {
    private y() {
    }

    public static y a(m module) {
        return new y();
    }

    @Override
    public e.b_2 get() {
        return null;
    }
}
