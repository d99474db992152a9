// Stand-in for the MVP framework com.jess.arms: Dagger factory of the activity lifecycle callbacks.
package com.jess.arms.b;

import android.app.Application;
import android.support.v4.app.FragmentManager;

import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

/**
 * Each get builds a new a_2 from the AppManager, the fragment callbacks and the list of extra
 * fragment callbacks, reading each provider only at that call.
 */
public final class b_2 implements Factory<a_2> {
    private final Provider<AppManager> appManager;
    private final Provider<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycle;
    private final Provider<List<FragmentManager.FragmentLifecycleCallbacks>> fragmentLifecycles;

    private b_2(Provider<AppManager> appManager, Provider<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycle,
                Provider<List<FragmentManager.FragmentLifecycleCallbacks>> fragmentLifecycles) {
        this.appManager = appManager;
        this.fragmentLifecycle = fragmentLifecycle;
        this.fragmentLifecycles = fragmentLifecycles;
    }

    /** The application and the extras cache are not needed by the callbacks. */
    public static b_2 a(Provider<AppManager> appManager, Provider<Application> application,
                        Provider<com.jess.arms.b.a.a_2<String, Object>> extras,
                        Provider<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycle,
                        Provider<List<FragmentManager.FragmentLifecycleCallbacks>> fragmentLifecycles) {
        return new b_2(appManager, fragmentLifecycle, fragmentLifecycles);
    }

    @Override
    public a_2 get() {
        return new a_2(appManager.get(), fragmentLifecycle.get(), fragmentLifecycles.get());
    }
}
