// Stand-in for the MVP framework com.jess.arms: Dagger factory of the cache directory.
package com.jess.arms.a.b;

import android.app.Application;

import dagger.internal.Factory;

import java.io.File;

import javax.inject.Provider;

public final class p implements Factory<File> {
    private final m module;
    private final Provider<Application> application;

    private p(m module, Provider<Application> application) {
        this.module = module;
        this.application = application;
    }

    public static p a(m module, Provider<Application> application) {
        return new p(module, application);
    }

    @Override
    public File get() {
        // No null check on the result here, unlike the generated Dagger factory.
        return module.cacheFile(application.get());
    }
}
