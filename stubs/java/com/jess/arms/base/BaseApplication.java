// Stand-in for the MVP framework com.jess.arms: the application that builds the global component, directly or handed over to by a hot-fix stub.
package com.jess.arms.base;

import android.app.Application;

import com.jess.arms.a.a.AppComponent;
import com.jess.arms.base.delegate.AppDelegate;

public class BaseApplication extends Application {
    /** This process's BaseApplication, also when it is not the Application Android created. */
    private static BaseApplication instance;

    private AppDelegate appDelegate;

    public BaseApplication() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appDelegate = new AppDelegate();
        appDelegate.onCreate(this);
    }

    public AppComponent getAppComponent() {
        return appDelegate.getAppComponent();
    }

    public static BaseApplication getInstance() {
        return instance;
    }
}
