/*
 * Declares the app-wide object graph: accessors hand out shared HTTP, caching, image-loading,
 * error-handling and app-management objects, and inject() fills an AppDelegate.
 */
package com.jess.arms.a.a;

import android.app.Application;

import com.jess.arms.a.b.m;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.base.delegate.AppDelegate;
import com.jess.arms.http.imageloader.ImageLoader;

import java.io.File;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.OkHttpClient;

/**
 * Dagger2 组件, 提供全局单例对象并向 {@link AppDelegate} 注入依赖
 */
public interface AppComponent {
    AppManager appManager();

    IRepositoryManager repositoryManager();

    RxErrorHandler rxErrorHandler();

    ImageLoader imageLoader();

    OkHttpClient okHttpClient();

    File cacheFile();

    com.jess.arms.b.a.a_2<String, Object> extras();

    com.jess.arms.b.a.a_2.a_3 cacheFactory();

    void inject(AppDelegate appDelegate);

    /**
     * build() requires that application() and appModule() were both called with non-null values;
     * the implementation throws otherwise.
     */
    interface Builder {

        AppComponent.Builder application(Application application);

        AppComponent.Builder appModule(m appModule);

        AppComponent build();
    }
}
