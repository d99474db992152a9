// Stand-in for the MVP framework com.jess.arms: Dagger factory of the listener of request errors.
package com.jess.arms.a.b;

import dagger.internal.Factory;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public final class x implements Factory<ResponseErrorListener> {
    private final m module;

    private x(m module) {
        this.module = module;
    }

    public static x a(m module) {
        return new x(module);
    }

    @Override
    public ResponseErrorListener get() {
        return module.responseErrorListener();
    }
}
