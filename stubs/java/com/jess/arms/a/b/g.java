// Stand-in for the MVP framework com.jess.arms: Dagger factory of the OkHttpClient builder.
package com.jess.arms.a.b;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

public final class g implements Factory<OkHttpClient.Builder> {
    private g() {
    }

    public static g c() {
        return new g();
    }

    @Override
    public OkHttpClient.Builder get() {
        return new OkHttpClient.Builder();
    }
}
