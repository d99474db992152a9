// Stand-in for the MVP framework com.jess.arms: Dagger factory of the AppManager.
package com.jess.arms.b;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class e implements Factory<d> {
    private e() {
    }

    public static e a(Provider<Application> application) {
        return new e();
    }

    @Override
    public d get() {
        return new d();
    }
}
