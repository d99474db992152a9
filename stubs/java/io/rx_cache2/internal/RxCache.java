// Stand-in for RxCache (io.rx_cache2): only the cache directory the framework hands to its repository manager.
package io.rx_cache2.internal;

import java.io.File;

public final class RxCache {
    private final File directory;

    public RxCache(File directory) {
        this.directory = directory;
    }

    public File getDirectory() {
        return directory;
    }
}
