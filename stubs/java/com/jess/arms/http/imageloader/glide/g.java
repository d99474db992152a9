// Stand-in for the MVP framework com.jess.arms: an image request (obfuscated name of ImageConfigImpl).
package com.jess.arms.http.imageloader.glide;

import android.widget.ImageView;

public class g extends ImageConfigImpl {
    public static a_2 h() {
        return new a_2();
    }

    /** Builder: a(url), a(imageView), then a() builds. */
    public static final class a_2 {
        private final g config = new g();

        public a_2 a(String url) {
            config.url = url;
            return this;
        }

        public a_2 a(ImageView imageView) {
            config.imageView = imageView;
            return this;
        }

        public g a() {
            return config;
        }
    }
}
