package com.tortanor.commissionagent.util;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.ServiceSettings;
import com.jess.arms.a.b.m;
import com.jess.arms.http.imageloader.glide.GlideImageLoaderStrategy;
import com.jess.arms.http.log.RequestInterceptor;
import com.jess.arms.integration.ConfigModule;
import com.tortanor.commissionagent.R;

import io.realm.Realm;

/**
 * The app's configuration of the framework: the server's base URL, images through Glide, and
 * request errors no screen handles go to the log; it also opens the local store and tells AMap of
 * the user's consent as the app starts.
 * The manifest names it as a ConfigModule.
 */
public class GlobalConfiguration implements ConfigModule {
    @Override
    public void applyOptions(Context context, m.Builder builder) {
        // Runs once as the application starts, before any screen opens: the local store (the
        // logged-in user, app data) must be ready before the repositories screens create.
        Realm.init(context);
        // The user agreed to the privacy policy on registering; AMap's location and search SDKs
        // work only once told so (the 2D map asks for nothing).
        AMapLocationClient.updatePrivacyShow(context, true, true);
        AMapLocationClient.updatePrivacyAgree(context, true);
        ServiceSettings.updatePrivacyShow(context, true, true);
        ServiceSettings.updatePrivacyAgree(context, true);
        builder.baseurl(context.getString(R.string.api_base_url))
                .imageLoaderStrategy(new GlideImageLoaderStrategy())
                .responseErrorListener((c, t) -> Log.w("GlobalConfiguration", "request failed", t))
                .printHttpLogLevel(RequestInterceptor.Level.ALL);
    }
}
