// Stand-in for the MVP framework com.jess.arms: file helpers (obfuscated name of FileUtils): saving a bitmap to the gallery.
package com.jess.arms.c;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

public final class b_2 {
    private b_2() {
    }

    /** Saves the bitmap to the device's gallery; its content URI, or null when it could not be saved. */
    public static String a(Context context, Bitmap bitmap) {
        return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                "image_" + System.currentTimeMillis(), null);
    }
}
