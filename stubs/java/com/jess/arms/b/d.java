// Stand-in for the MVP framework com.jess.arms: keeps the live activities in creation order (obfuscated name of AppManager).
package com.jess.arms.b;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class d {
    private final List<Activity> activities = new ArrayList<>();

    synchronized void add(Activity activity) {
        activities.add(activity);
    }

    synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    /** The live activities, oldest first. */
    public synchronized List<Activity> d() {
        return new ArrayList<>(activities);
    }

    /** Finishes every live activity; from any thread. */
    public void e() {
        onMainThread(() -> {
            for (Activity activity : d()) {
                activity.finish();
            }
        });
    }

    /** Finishes every live activity, then ends the process; from any thread. */
    public void appExit() {
        onMainThread(() -> {
            for (Activity activity : d()) {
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
