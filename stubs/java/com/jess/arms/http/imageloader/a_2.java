// Stand-in for the MVP framework com.jess.arms: how images are loaded, set by the app's configuration (obfuscated name of BaseImageLoaderStrategy).
package com.jess.arms.http.imageloader;

import android.content.Context;

import com.jess.arms.http.imageloader.glide.ImageConfigImpl;

public interface a_2 {
    void a(Context context, ImageConfigImpl config);
}
