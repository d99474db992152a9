// Stand-in for the MVP framework com.jess.arms: the app's configuration of the framework, named in the manifest.
package com.jess.arms.integration;

import android.content.Context;

import com.jess.arms.a.b.m;

/**
 * An implementation is listed in the manifest as
 * {@code <meta-data android:name="<class name>" android:value="ConfigModule"/>} and filled into
 * the global configuration before the component is built.
 */
public interface ConfigModule {
    void applyOptions(Context context, m.Builder builder);
}
