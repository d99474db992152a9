// Stand-in for the MVP framework com.jess.arms: Dagger factory of the base URL.
package com.jess.arms.a.b;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.HttpUrl;

public final class n implements Factory<HttpUrl> {
    private final m module;

    private n(m module) {
        this.module = module;
    }

    public static n a(m module) {
        return new n(module);
    }

    @Override
    public HttpUrl get() {
        return Preconditions.checkNotNull(module.baseUrl(), "no base URL: the app's ConfigModule sets it (see ConfigModule)");
    }
}
