// Stand-in for the MVP framework com.jess.arms: app-wide fragment callbacks (obfuscated name of FragmentLifecycle); BaseFragment does its own setup, so nothing is added here.
package com.jess.arms.b;

import android.support.v4.app.FragmentManager;

public class h extends FragmentManager.FragmentLifecycleCallbacks {
}
