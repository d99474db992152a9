// Stand-in for the MVP framework com.jess.arms: what to load (URL) and where (ImageView).
package com.jess.arms.http.imageloader.glide;

import android.widget.ImageView;

public class ImageConfigImpl {
    protected String url;
    protected ImageView imageView;

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private final ImageConfigImpl config = new ImageConfigImpl();

        public Builder url(String url) {
            config.url = url;
            return this;
        }

        public Builder imageView(ImageView imageView) {
            config.imageView = imageView;
            return this;
        }

        /**
         * Only URL and view are kept; MVPArms' version also has placeholder, error, cache and
         * shape options.
         */
        public ImageConfigImpl build() {
            return config;
        }
    }
}
