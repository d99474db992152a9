// Stand-in for the MVP framework com.jess.arms: app-wide activity callbacks (obfuscated name of ActivityLifecycle).
package com.jess.arms.b;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.jess.arms.integration.AppManager;

import java.util.List;

/**
 * Keeps the AppManager's list of live activities and registers the fragment lifecycle callbacks
 * on every FragmentActivity.
 */
public class a_2 implements Application.ActivityLifecycleCallbacks {
    private final AppManager appManager;
    private final FragmentManager.FragmentLifecycleCallbacks fragmentLifecycle;
    private final List<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycles;

    a_2(AppManager appManager, FragmentManager.FragmentLifecycleCallbacks fragmentLifecycle,
        List<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycles) {
        this.appManager = appManager;
        this.fragmentLifecycle = fragmentLifecycle;
        this.fragmentLifecycles = fragmentLifecycles;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        appManager.add(activity);
        if (activity instanceof FragmentActivity) {
            FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
            fragmentManager.registerFragmentLifecycleCallbacks(fragmentLifecycle, true);
            for (FragmentManager.FragmentLifecycleCallbacks callbacks : fragmentLifecycles) {
                fragmentManager.registerFragmentLifecycleCallbacks(callbacks, true);
            }
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        appManager.remove(activity);
    }

    /**
     * These callbacks are empty here, whereas the framework forwards each to the activity's
     * delegate and updates AppManager's current activity on resume and stop.
     */
    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
