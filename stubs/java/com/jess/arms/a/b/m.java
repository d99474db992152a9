// Stand-in for the MVP framework com.jess.arms: the global configuration the app fills through its ConfigModule (obfuscated name of GlobalConfigModule).
package com.jess.arms.a.b;

import android.app.Application;
import android.util.Log;

import com.jess.arms.b.a.LruCache;
import com.jess.arms.http.log.RequestInterceptor;

import java.io.File;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import okhttp3.HttpUrl;

public class m {
    private final HttpUrl baseUrl;
    private final com.jess.arms.http.imageloader.a_2 imageLoaderStrategy;
    private final ResponseErrorListener responseErrorListener;
    private final RequestInterceptor.Level printHttpLogLevel;

    private m(Builder builder) {
        this.baseUrl = builder.baseUrl;
        this.imageLoaderStrategy = builder.imageLoaderStrategy;
        this.responseErrorListener = builder.responseErrorListener;
        this.printHttpLogLevel = builder.printHttpLogLevel;
    }

    public static Builder builder() {
        return new Builder();
    }

    HttpUrl baseUrl() {
        return baseUrl;
    }

    com.jess.arms.http.imageloader.a_2 imageLoaderStrategy() {
        return imageLoaderStrategy;
    }

    ResponseErrorListener responseErrorListener() {
        return responseErrorListener;
    }

    RequestInterceptor.Level printHttpLogLevel() {
        return printHttpLogLevel;
    }

    /**
     * Always the app's internal cache directory in this stub; the framework takes a directory set
     * on its builder, or else picks one through its data helper.
     */
    File cacheFile(Application application) {
        return application.getCacheDir();
    }

    com.jess.arms.b.a.a_2.a_3 cacheFactory() {
        return LruCache::new;
    }

    com.jess.arms.http.log.b_2 formatPrinter() {
        return line -> Log.d("RequestInterceptor", line);
    }

    public static final class Builder {
        private HttpUrl baseUrl;
        private com.jess.arms.http.imageloader.a_2 imageLoaderStrategy;
        private ResponseErrorListener responseErrorListener;
        /**
         * Starts at NONE here, whereas in the framework an unset log level gives ALL.
         */
        private RequestInterceptor.Level printHttpLogLevel = RequestInterceptor.Level.NONE;

        private Builder() {
        }

        public Builder baseurl(String baseUrl) {
            this.baseUrl = HttpUrl.get(baseUrl);
            return this;
        }

        public Builder imageLoaderStrategy(com.jess.arms.http.imageloader.a_2 strategy) {
            this.imageLoaderStrategy = strategy;
            return this;
        }

        public Builder responseErrorListener(ResponseErrorListener listener) {
            this.responseErrorListener = listener;
            return this;
        }

        public Builder printHttpLogLevel(RequestInterceptor.Level level) {
            this.printHttpLogLevel = level;
            return this;
        }

        public m build() {
            return new m(this);
        }
    }
}
