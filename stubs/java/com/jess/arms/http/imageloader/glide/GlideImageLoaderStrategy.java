// Stand-in for the MVP framework com.jess.arms: loads images with Glide.
package com.jess.arms.http.imageloader.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.jess.arms.http.imageloader.a_2;

public class GlideImageLoaderStrategy implements a_2 {
    @Override
    public void a(Context context, ImageConfigImpl config) {
        Glide.with(context).load(config.url).into(config.imageView);
    }
}
