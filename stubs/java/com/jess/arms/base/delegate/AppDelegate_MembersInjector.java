// Stand-in for the MVP framework com.jess.arms: sets the activity callbacks on the AppDelegate.
package com.jess.arms.base.delegate;

public final class AppDelegate_MembersInjector {
    private AppDelegate_MembersInjector() {
    }

    public static void injectMActivityLifecycle(AppDelegate instance, com.jess.arms.b.a_2 activityLifecycle) {
        instance.mActivityLifecycle = activityLifecycle;
    }

    public static void injectMActivityLifecycleForRxLifecycle(AppDelegate instance,
                                                               com.jess.arms.b.b.a_2 activityLifecycle) {
        instance.mActivityLifecycleForRxLifecycle = activityLifecycle;
    }
}
