// Stand-in for the MVP framework com.jess.arms: Dagger factory of the app's extra OkHttp interceptors (no app adds one).
package com.jess.arms.a.b;

import dagger.internal.Factory;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

public final class u implements Factory<List<Interceptor>> {
    private u() {
    }

    public static u a(m module) {
        return new u();
    }

    @Override
    public List<Interceptor> get() {
        return new ArrayList<>();
    }
}
