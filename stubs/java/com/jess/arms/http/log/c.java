// Stand-in for the MVP framework com.jess.arms: Dagger factory of the RequestInterceptor.
package com.jess.arms.http.log;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class c implements Factory<RequestInterceptor> {
    private final Provider<b_2> printer;
    private final Provider<RequestInterceptor.Level> level;

    private c(Provider<b_2> printer, Provider<RequestInterceptor.Level> level) {
        this.printer = printer;
        this.level = level;
    }

    /** The global HTTP hook is not used: no app sets one. */
    public static c a(Provider<com.jess.arms.http.b_2> handler, Provider<b_2> printer,
                      Provider<RequestInterceptor.Level> level) {
        return new c(printer, level);
    }

    @Override
    public RequestInterceptor get() {
        return new RequestInterceptor(printer.get(), level.get());
    }
}
