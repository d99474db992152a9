// Stand-in for the MVP framework com.jess.arms: builds the global component from the app's ConfigModule and registers the activity callbacks.
package com.jess.arms.base.delegate;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.jess.arms.a.a.AppComponent;
import com.jess.arms.a.a.DaggerAppComponent;
import com.jess.arms.a.b.m;
import com.jess.arms.integration.ConfigModule;

import java.util.ArrayList;
import java.util.List;

public class AppDelegate {
    com.jess.arms.b.a_2 mActivityLifecycle;
    com.jess.arms.b.b.a_2 mActivityLifecycleForRxLifecycle;
    private AppComponent appComponent;

    public void onCreate(Application application) {
        m.Builder config = m.builder();
        for (ConfigModule module : configModules(application)) {
            // Only applyOptions is called on each ConfigModule here; in MVPArms the modules also
            // supply application, activity and fragment lifecycle callbacks, which this stub never
            // collects or runs.
            module.applyOptions(application, config);
        }
        appComponent = DaggerAppComponent.builder().application(application).appModule(config.build()).build();
        appComponent.inject(this);
        register(application);
        // A hot-fix stub that hands over to this application stays the one activities report to.
        Context host = application.getApplicationContext();
        if (host instanceof Application && host != application) {
            register((Application) host);
        }
    }

    private void register(Application application) {
        application.registerActivityLifecycleCallbacks(mActivityLifecycle);
        application.registerActivityLifecycleCallbacks(mActivityLifecycleForRxLifecycle);
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    /** The classes named in the manifest by {@code <meta-data android:name="..." android:value="ConfigModule"/>}. */
    private static List<ConfigModule> configModules(Context context) {
        List<ConfigModule> modules = new ArrayList<>();
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData == null) return modules;
            for (String key : metaData.keySet()) {
                if ("ConfigModule".equals(metaData.get(key))) {
                    modules.add((ConfigModule) Class.forName(key).newInstance());
                }
            }
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            throw new IllegalStateException("cannot load the ConfigModule", e);
        }
        return modules;
    }
}
