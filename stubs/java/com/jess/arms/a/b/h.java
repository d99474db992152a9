// Stand-in for the MVP framework com.jess.arms: Dagger factory of the OkHttpClient.
package com.jess.arms.a.b;

import android.app.Application;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class h implements Factory<OkHttpClient> {
    private final Provider<OkHttpClient.Builder> builder;
    private final Provider<Interceptor> requestInterceptor;

    private h(Provider<OkHttpClient.Builder> builder, Provider<Interceptor> requestInterceptor) {
        this.builder = builder;
        this.requestInterceptor = requestInterceptor;
    }

    /** The configuration hook, extra interceptors and the global HTTP hook are not used: no app sets them. */
    public static h a(Provider<Application> application, Provider<e.a_2> configuration,
                      Provider<OkHttpClient.Builder> builder, Provider<Interceptor> requestInterceptor,
                      Provider<List<Interceptor>> interceptors, Provider<com.jess.arms.http.b_2> handler) {
        return new h(builder, requestInterceptor);
    }

    @Override
    public OkHttpClient get() {
        return builder.get().addInterceptor(requestInterceptor.get()).build();
    }
}
