// Stand-in for the MVP framework com.jess.arms: Dagger factory of the RxCache directory, inside the cache directory.
package com.jess.arms.a.b;

import dagger.internal.Factory;

import java.io.File;

import javax.inject.Provider;

public final class k implements Factory<File> {
    private final Provider<File> cacheFile;

    private k(Provider<File> cacheFile) {
        this.cacheFile = cacheFile;
    }

    public static k a(Provider<File> cacheFile) {
        return new k(cacheFile);
    }

    @Override
    public File get() {
        File directory = new File(cacheFile.get(), "RxCache");
        directory.mkdirs();
        return directory;
    }
}
