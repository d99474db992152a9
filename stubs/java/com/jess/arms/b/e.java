// Stand-in for the MVP framework com.jess.arms: Dagger factory of the AppManager.
package com.jess.arms.b;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class e implements Factory<AppManager> {
    private e() {
    }

    public static e a(Provider<Application> application) {
        return new e();
    }

    @Override
    public AppManager get() {
        return new AppManager();
    }
}
