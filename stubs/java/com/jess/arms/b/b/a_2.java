// Stand-in for the MVP framework com.jess.arms: ends the Rx bindings of a BaseActivity when it is destroyed (obfuscated name of ActivityLifecycleForRxLifecycle).
package com.jess.arms.b.b;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.jess.arms.base.BaseActivity;

public class a_2 implements Application.ActivityLifecycleCallbacks {
    private final e fragmentLifecycle;

    a_2(e fragmentLifecycle) {
        this.fragmentLifecycle = fragmentLifecycle;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager()
                    .registerFragmentLifecycleCallbacks(fragmentLifecycle, true);
        }
    }

    /**
     * Only destruction is emitted, with the activity itself as the value; the framework sends an
     * ActivityEvent from every callback to ActivityLifecycleable activities.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity<?>) activity).provideLifecycleSubject().onNext(activity);
        }
    }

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
