// Stand-in for the MVP framework com.jess.arms: Dagger factory of Retrofit (RxJava2 calls; plain-text and Gson bodies).
package com.jess.arms.a.b;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class j implements Factory<Retrofit> {
    private final Provider<Retrofit.Builder> builder;
    private final Provider<OkHttpClient> client;
    private final Provider<HttpUrl> baseUrl;
    private final Provider<Gson> gson;

    private j(Provider<Retrofit.Builder> builder, Provider<OkHttpClient> client, Provider<HttpUrl> baseUrl,
              Provider<Gson> gson) {
        this.builder = builder;
        this.client = client;
        this.baseUrl = baseUrl;
        this.gson = gson;
    }

    /** The configuration hook is not used: no app sets one. */
    public static j a(Provider<Application> application, Provider<e.b_2> configuration,
                      Provider<Retrofit.Builder> builder, Provider<OkHttpClient> client, Provider<HttpUrl> baseUrl,
                      Provider<Gson> gson) {
        return new j(builder, client, baseUrl, gson);
    }

    @Override
    public Retrofit get() {
        return builder.get()
                .baseUrl(baseUrl.get())
                .client(client.get())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                // String replies as plain text, everything else through Gson
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson.get()))
                .build();
    }
}
