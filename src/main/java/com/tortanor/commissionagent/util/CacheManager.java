package com.tortanor.commissionagent.util;

import android.app.Application;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.File;

/**
 * Finds what Glide keeps in its disk cache.
 */
public class CacheManager {

    /**
     * The file Glide's default disk cache holds for the image downloaded from url, or null when it
     * holds none. Glide names a source entry by the SHA-256 key of the url ("key.0").
     */
    public static File getCacheFile(GlideUrl url) {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            File dir = new File(app.getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR);
            File file = new File(dir, new SafeKeyGenerator().getSafeKey(url) + ".0");
            return file.exists() ? file : null;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
