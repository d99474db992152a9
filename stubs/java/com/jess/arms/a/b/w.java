// Stand-in for the MVP framework com.jess.arms: Dagger factory of the request log level.
package com.jess.arms.a.b;

import com.jess.arms.http.log.RequestInterceptor;

import dagger.internal.Factory;

public final class w implements Factory<RequestInterceptor.Level> {
    private final m module;

    private w(m module) {
        this.module = module;
    }

    public static w a(m module) {
        return new w(module);
    }

    @Override
    public RequestInterceptor.Level get() {
        return module.printHttpLogLevel();
    }
}
