// Stand-in for the MVP framework com.jess.arms: Dagger factory of the list of extra fragment lifecycle callbacks.
package com.jess.arms.a.b;

import android.support.v4.app.FragmentManager;

import dagger.internal.Factory;

import java.util.ArrayList;
import java.util.List;

public final class c implements Factory<List<FragmentManager.FragmentLifecycleCallbacks>> {
    private c() {
    }

    public static c c() {
        return new c();
    }

    @Override
    public List<FragmentManager.FragmentLifecycleCallbacks> get() {
        return new ArrayList<>();
    }
}
