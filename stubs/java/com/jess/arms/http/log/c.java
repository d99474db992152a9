// Stand-in for the MVP framework com.jess.arms: Dagger factory of the RequestInterceptor.
package com.jess.arms.http.log;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class c implements Factory<RequestInterceptor> {
    private final Provider<com.jess.arms.http.b_2> handler;
    private final Provider<b_2> printer;
    private final Provider<RequestInterceptor.Level> level;

    private c(Provider<com.jess.arms.http.b_2> handler, Provider<b_2> printer, Provider<RequestInterceptor.Level> level) {
        this.handler = handler;
        this.printer = printer;
        this.level = level;
    }

    public static c a(Provider<com.jess.arms.http.b_2> handler, Provider<b_2> printer, Provider<RequestInterceptor.Level> level) {
        return new c(handler, printer, level);
    }

    @Override
    public RequestInterceptor get() {
        return new RequestInterceptor(handler.get(), printer.get(), level.get());
    }
}
