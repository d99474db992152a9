// Stand-in for the MVP framework com.jess.arms: loads an image into a view through the configured strategy.
package com.jess.arms.http.imageloader;

import android.content.Context;

import com.jess.arms.http.imageloader.glide.ImageConfigImpl;

public class ImageLoader {
    private final a_2 strategy;

    public ImageLoader(a_2 strategy) {
        this.strategy = strategy;
    }

    public void a(Context context, ImageConfigImpl config) {
        strategy.a(context, config);
    }
}
