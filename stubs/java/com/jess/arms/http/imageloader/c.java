// Stand-in for the MVP framework com.jess.arms: the global image loader (obfuscated name of ImageLoader).
package com.jess.arms.http.imageloader;

public class c extends ImageLoader {
    public c(a_2 strategy) {
        super(strategy);
    }
}
