// Stand-in for Sophix hot-fix (com.taobao.sophix): loads no patch; makes the Application named by the nested @SophixEntry class, hands it the base context and every Application callback, and puts it where getApplicationContext() finds it.
package com.taobao.sophix;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class SophixApplication extends Application {
    private static final String TAG = "Sophix";
    private Application realApplication;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        realApplication = createRealApplication();
        try {
            Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            attach.setAccessible(true);
            attach.invoke(realApplication, base);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot attach " + realApplication.getClass().getName(), e);
        }
        putInPlace();
    }

    private Application createRealApplication() {
        for (Class<?> nested : getClass().getDeclaredClasses()) {
            SophixEntry entry = nested.getAnnotation(SophixEntry.class);
            if (entry != null) {
                try {
                    return entry.value().getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot create " + entry.value().getName(), e);
                }
            }
        }
        throw new IllegalStateException(getClass().getName() + " has no nested class with @SophixEntry");
    }

    /**
     * The package's LoadedApk and the ActivityThread hand the Application to every context and
     * activity; the real one takes this stub's place there.
     */
    private void putInPlace() {
        try {
            Field packageInfoField = getBaseContext().getClass().getDeclaredField("mPackageInfo");
            packageInfoField.setAccessible(true);
            Object loadedApk = packageInfoField.get(getBaseContext());
            if (loadedApk != null) {
                setField(loadedApk, "mApplication", realApplication);
            }
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            if (activityThread != null) {
                if (getField(activityThread, "mInitialApplication") == this) {
                    setField(activityThread, "mInitialApplication", realApplication);
                }
                @SuppressWarnings("unchecked")
                List<Application> all = (List<Application>) getField(activityThread, "mAllApplications");
                if (all != null && all.contains(this)) {
                    all.set(all.indexOf(this), realApplication);
                }
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.w(TAG, "the real application could not take the stub's place", e);
        }
    }

    private static Object getField(Object target, String name) throws ReflectiveOperationException {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    private static void setField(Object target, String name, Object value) throws ReflectiveOperationException {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        putInPlace();
        registerActivityLifecycleCallbacks(new Forwarder());
        realApplication.onCreate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        realApplication.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        realApplication.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        realApplication.onTrimMemory(level);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        realApplication.onTerminate();
    }

    /** An activity attached to this stub instead of the real application reports its lifecycle to the real one. */
    private class Forwarder implements ActivityLifecycleCallbacks {
        private void dispatch(String method, Activity activity, Bundle bundle) {
            try {
                if (bundle == null && !method.equals("dispatchActivityCreated")) {
                    Method m = Application.class.getDeclaredMethod(method, Activity.class);
                    m.setAccessible(true);
                    m.invoke(realApplication, activity);
                } else {
                    Method m = Application.class.getDeclaredMethod(method, Activity.class, Bundle.class);
                    m.setAccessible(true);
                    m.invoke(realApplication, activity, bundle);
                }
            } catch (ReflectiveOperationException e) {
                Log.w(TAG, method + " not forwarded", e);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            dispatch("dispatchActivityCreated", activity, savedInstanceState);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            dispatch("dispatchActivityStarted", activity, null);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            dispatch("dispatchActivityResumed", activity, null);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            dispatch("dispatchActivityPaused", activity, null);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            dispatch("dispatchActivityStopped", activity, null);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            dispatch("dispatchActivitySaveInstanceState", activity, outState);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            dispatch("dispatchActivityDestroyed", activity, null);
        }
    }
}
