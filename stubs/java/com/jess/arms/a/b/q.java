// Stand-in for the MVP framework com.jess.arms: Dagger factory of the request log printer.
package com.jess.arms.a.b;

import dagger.internal.Factory;

public final class q implements Factory<com.jess.arms.http.log.b_2> {
    private final m module;

    private q(m module) {
        this.module = module;
    }

    public static q a(m module) {
        return new q(module);
    }

    @Override
    public com.jess.arms.http.log.b_2 get() {
        return module.formatPrinter();
    }
}
