// Stand-in for the MVP framework com.jess.arms: keeps the live activities in creation order.
package com.jess.arms.integration;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class AppManager {
    private final List<Activity> activities = new ArrayList<>();

    public synchronized void add(Activity activity) {
        activities.add(activity);
    }

    public synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    /** The live activities, oldest first. */
    public synchronized List<Activity> getActivityList() {
        return new ArrayList<>(activities);
    }

    /** Finishes every live activity; from any thread. */
    public void killAll() {
        onMainThread(() -> {
            for (Activity activity : getActivityList()) {
                activity.finish();
            }
        });
    }

    /** Finishes every live activity, then ends the process; from any thread. */
    public void appExit() {
        onMainThread(() -> {
            for (Activity activity : getActivityList()) {
                activity.finish();
            }
            android.os.Process.killProcess(android.os.Process.myPid());
        });
    }

    private static void onMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
