// Stand-in for the MVP framework com.jess.arms: helpers for screens (lists, the global component, MD5).
package com.jess.arms.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.jess.arms.a.a.AppComponent;
import com.jess.arms.base.BaseApplication;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public final class ArmsUtils {
    private ArmsUtils() {
    }

    /** Exits the app: finishes every activity and ends the process; from any thread. */
    public static void exitApp() {
        BaseApplication.getInstance().getAppComponent().appManager().appExit();
    }

    /** dp to px. */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void configRecyclerView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * The component of this process's BaseApplication: the context's application when it is one,
     * else the BaseApplication a hot-fix stub created and handed over to.
     */
    public static AppComponent obtainAppComponentFromContext(Context context) {
        Context application = context.getApplicationContext();
        BaseApplication app = application instanceof BaseApplication
                ? (BaseApplication) application : BaseApplication.getInstance();
        if (app == null) {
            throw new IllegalStateException("no BaseApplication has been created in this process");
        }
        return app.getAppComponent();
    }

    /** Starts the activity from the newest live activity, or from the application in a new task. */
    public static void startActivity(Intent intent) {
        BaseApplication app = BaseApplication.getInstance();
        List<Activity> activities = app.getAppComponent().appManager().getActivityList();
        if (activities.isEmpty()) {
            app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            activities.get(activities.size() - 1).startActivity(intent);
        }
    }

    /** MD5 of the UTF-8 bytes as 32 lower-case hex digits. */
    public static String encodeToMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
