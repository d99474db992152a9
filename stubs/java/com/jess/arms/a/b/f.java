// Stand-in for the MVP framework com.jess.arms: Dagger factory of the RxErrorHandler.
package com.jess.arms.a.b;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

/**
 * Each get builds a new RxErrorHandler from the provided application and response error listener.
 */
public final class f implements Factory<RxErrorHandler> {
    private final Provider<Application> application;
    private final Provider<ResponseErrorListener> listener;

    private f(Provider<Application> application, Provider<ResponseErrorListener> listener) {
        this.application = application;
        this.listener = listener;
    }

    public static f a(Provider<Application> application, Provider<ResponseErrorListener> listener) {
        return new f(application, listener);
    }

    @Override
    public RxErrorHandler get() {
        return new RxErrorHandler(application.get(), listener.get());
    }
}
