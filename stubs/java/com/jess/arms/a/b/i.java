// Stand-in for the MVP framework com.jess.arms: Dagger factory of the Retrofit builder.
package com.jess.arms.a.b;

import dagger.internal.Factory;

import retrofit2.Retrofit;

public final class i implements Factory<Retrofit.Builder> {
    private i() {
    }

    public static i c() {
        return new i();
    }

    @Override
    public Retrofit.Builder get() {
        return new Retrofit.Builder();
    }
}
