// Stand-in for the MVP framework com.jess.arms: ends the Rx bindings of a BaseFragment when it is destroyed (obfuscated name of FragmentLifecycleForRxLifecycle).
package com.jess.arms.b.b;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.jess.arms.base.BaseFragment;

public class e extends FragmentManager.FragmentLifecycleCallbacks {
    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        if (f instanceof BaseFragment) {
            ((BaseFragment<?>) f).provideLifecycleSubject().onNext(f);
        }
    }
}
