/*
 * Implements AppComponent by wiring provider objects together at construction and serving each
 * accessor and inject() from them. builder() returns a Builder that must receive an Application
 * and the module before build() calls the private constructor, which runs initialize(). Every
 * provider except the application one is wrapped in DoubleCheck, so its object is created on the
 * first get() and the same instance is returned afterwards. Accessors and injection therefore
 * share instances: for example, the provider behind okHttpClient() is also handed to the Retrofit
 * factory, whose provider in turn goes to the factory behind repositoryManager().
 */
package com.jess.arms.a.a;

import android.app.Application;
import android.support.v4.app.FragmentManager;

import com.google.gson.Gson;
import com.jess.arms.a.b.f;
import com.jess.arms.a.b.g;
import com.jess.arms.a.b.i;
import com.jess.arms.a.b.j;
import com.jess.arms.a.b.k;
import com.jess.arms.a.b.n;
import com.jess.arms.a.b.o;
import com.jess.arms.a.b.p;
import com.jess.arms.a.b.q;
import com.jess.arms.a.b.r;
import com.jess.arms.a.b.s;
import com.jess.arms.a.b.t;
import com.jess.arms.a.b.u;
import com.jess.arms.a.b.v;
import com.jess.arms.a.b.w;
import com.jess.arms.a.b.x;
import com.jess.arms.a.b.y;
import com.jess.arms.a.b.z;
import com.jess.arms.b.b.e;
import com.jess.arms.integration.AppManager;
import com.jess.arms.b.h;
import com.jess.arms.b.l;
import com.jess.arms.b.m;
import com.jess.arms.base.delegate.AppDelegate;
import com.jess.arms.base.delegate.AppDelegate_MembersInjector;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.log.RequestInterceptor;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.io.File;
import java.util.List;

import javax.inject.Provider;

import io.rx_cache2.internal.RxCache;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * The raw Provider casts in initialize() are what the rawtypes and unchecked suppressions cover.
 */
@SuppressWarnings({"unchecked",  "rawtypes"})
public final class DaggerAppComponent implements AppComponent{
  private Provider<ImageLoader> A;

  private Provider<com.jess.arms.b.a.a_2<String, Object>> B;

  private Provider<h> C;

  private Provider<List<FragmentManager.FragmentLifecycleCallbacks>> fragmentLifecycleCallbacksProvider;

  private Provider<com.jess.arms.b.a_2> E;

  private Provider<e> F;

  private Provider<com.jess.arms.b.b.a_2> G;

  private Application application;

  private Provider<Application> applicationProvider;

  private Provider<AppManager> c_3;

  private Provider<com.jess.arms.a.b.e.b_2> d_3;

  private Provider<Retrofit.Builder> retrofitBuilderProvider;

  private Provider<com.jess.arms.a.b.e.a_2> f_3;

  private Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  private Provider<com.jess.arms.http.b_2> h_2;

  private Provider<com.jess.arms.http.log.b_2> i_2;

  private Provider<RequestInterceptor.Level> requestInterceptorLevelProvider;

  private Provider<RequestInterceptor> requestInterceptorProvider;

  private Provider<List<Interceptor>> interceptorsProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<HttpUrl> httpUrlProvider;

  private Provider<com.jess.arms.a.b.a_2.a_3> o_2;

  private Provider<Gson> gsonProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<com.jess.arms.a.b.e.c> r_2;

  private Provider<File> cacheFileProvider;

  private Provider<File> rxCacheDirectoryProvider;

  private Provider<RxCache> rxCacheProvider;

  private Provider<com.jess.arms.b.a.a_2.a_3> v_2;

  private Provider<l> w_2;

  private Provider<ResponseErrorListener> responseErrorListenerProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<com.jess.arms.http.imageloader.a_2> z_2;

  // Private, so instances come only from Builder.build() after its null checks.
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static AppComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.application = builder.application;
    // InstanceFactory returns this exact Application on every get(), so it needs no caching
    // wrapper.
    this.applicationProvider = InstanceFactory.create(builder.application);
    this.c_3 = DoubleCheck.provider(com.jess.arms.b.e.a(applicationProvider));
    this.d_3 = DoubleCheck.provider(y.a(builder.appModule));
    this.retrofitBuilderProvider = DoubleCheck.provider(i.c());
    this.f_3 = DoubleCheck.provider(v.a(builder.appModule));
    this.okHttpClientBuilderProvider = DoubleCheck.provider(g.c());
    this.h_2 = DoubleCheck.provider(r.a(builder.appModule));
    this.i_2 = DoubleCheck.provider(q.a(builder.appModule));
    this.requestInterceptorLevelProvider = DoubleCheck.provider(w.a(builder.appModule));
    this.requestInterceptorProvider = DoubleCheck.provider(com.jess.arms.http.log.c.a(h_2, i_2, requestInterceptorLevelProvider));
    this.interceptorsProvider = DoubleCheck.provider(u.a(builder.appModule));
    // h_2 goes both to the request interceptor above and to this OkHttpClient factory; being one
    // DoubleCheck provider, both receive the same instance.
    this.okHttpClientProvider = DoubleCheck.provider(com.jess.arms.a.b.h.a(applicationProvider, f_3, okHttpClientBuilderProvider, (Provider) requestInterceptorProvider, interceptorsProvider, h_2));
    this.httpUrlProvider = DoubleCheck.provider(n.a(builder.appModule));
    this.o_2 = DoubleCheck.provider(s.a(builder.appModule));
    this.gsonProvider = DoubleCheck.provider(com.jess.arms.a.b.d.a(applicationProvider, o_2));
    // Retrofit takes the OkHttpClient, HttpUrl and Gson providers, so those must already be
    // assigned above.
    this.retrofitProvider = DoubleCheck.provider(j.a(applicationProvider, d_3, retrofitBuilderProvider, okHttpClientProvider, httpUrlProvider, gsonProvider));
    this.r_2 = DoubleCheck.provider(z.a(builder.appModule));
    // The provider behind cacheFile() also feeds the RxCache directory, which feeds RxCache, so
    // cacheFile() returns the File that the cache directory is derived from.
    this.cacheFileProvider = DoubleCheck.provider(p.a(builder.appModule, applicationProvider));
    this.rxCacheDirectoryProvider = DoubleCheck.provider(k.a(cacheFileProvider));
    this.rxCacheProvider = DoubleCheck.provider(com.jess.arms.a.b.l.a(applicationProvider, r_2, rxCacheDirectoryProvider));
    // v_2 is what cacheFactory() returns and is also passed to the repository manager factory and
    // to B below, so all three share one instance.
    this.v_2 = DoubleCheck.provider(o.a(builder.appModule, applicationProvider));
    this.w_2 = DoubleCheck.provider(m.a(retrofitProvider, rxCacheProvider, applicationProvider, v_2));
    this.responseErrorListenerProvider = DoubleCheck.provider(x.a(builder.appModule));
    this.rxErrorHandlerProvider = DoubleCheck.provider(f.a(applicationProvider, responseErrorListenerProvider));
    this.z_2 = DoubleCheck.provider(t.a(builder.appModule));
    this.A = DoubleCheck.provider(com.jess.arms.http.imageloader.d.a(z_2));
    this.B = DoubleCheck.provider(com.jess.arms.a.b.b_2.a(v_2));
    this.C = DoubleCheck.provider(com.jess.arms.b.i.c());
    this.fragmentLifecycleCallbacksProvider = DoubleCheck.provider(com.jess.arms.a.b.c.c());
    // c_3 is the provider appManager() reads; E combines it with the application, B, C and the
    // fragment lifecycle callback list, and is read only when injecting AppDelegate.
    this.E = DoubleCheck.provider(com.jess.arms.b.b_2.a(c_3, applicationProvider, B, (Provider) C, fragmentLifecycleCallbacksProvider));
    this.F = DoubleCheck.provider(com.jess.arms.b.b.f.c());
    this.G = DoubleCheck.provider(com.jess.arms.b.b.b_2.a(F));
  }

  // Each accessor only calls get() on its provider; the first call builds the object and may in
  // turn build the objects it depends on.
  @Override
  public AppManager appManager() {
    return c_3.get();
  }

  @Override
  public com.jess.arms.integration.IRepositoryManager repositoryManager() {
    return w_2.get();
  }

  @Override
  public RxErrorHandler rxErrorHandler() {
    return rxErrorHandlerProvider.get();
  }

  @Override
  public ImageLoader imageLoader() {
    return A.get();
  }

  @Override
  public OkHttpClient okHttpClient() {
    return okHttpClientProvider.get();
  }

  @Override
  public File cacheFile() {
    return cacheFileProvider.get();
  }

  @Override
  public com.jess.arms.b.a.a_2<String, Object> extras() {
    return B.get();
  }

  @Override
  public com.jess.arms.b.a.a_2.a_3 cacheFactory() {
    return v_2.get();
  }

  @Override
  public void inject(AppDelegate appDelegate) {
    injectAppDelegate(appDelegate);
  }

  // Calls get() on E and G, so their objects are built on the first injection and reused by later
  // ones.
  private AppDelegate injectAppDelegate(AppDelegate instance) {
    AppDelegate_MembersInjector.injectMActivityLifecycle(instance, E.get());
    AppDelegate_MembersInjector.injectMActivityLifecycleForRxLifecycle(instance, G.get());
    return instance;
  }

  private static final class Builder implements AppComponent.Builder {
    private com.jess.arms.a.b.m appModule;

    private Application application;

    private Builder() {
    }

    @Override
    public AppComponent build() {
      // appModule is checked before application, so when neither is set the message names the
      // module class.
      if (appModule == null) {
        throw new IllegalStateException(com.jess.arms.a.b.m.class.getCanonicalName() + " must be set");
      }

      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName()+  " must be set");
      }

      // The constructor reads both builder fields in initialize(), which is why both are checked
      // first.
      return new DaggerAppComponent(this);
    }

    @Override
    public Builder appModule(com.jess.arms.a.b.m appModule) {
      // checkNotNull throws NullPointerException at once for null, so a bad value fails at the
      // setter rather than in build().
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    @Override
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }
}
