// Stand-in for the MVP framework com.jess.arms: file helpers (obfuscated name of FileUtils, to which it hands the first two).
package com.jess.arms.c;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.jess.arms.utils.FileUtils;

public final class b_2 {
    private b_2() {
    }

    /** The video's first frame, or null. */
    public static Bitmap a(String videoPath) {
        return FileUtils.getVideoFrame(videoPath);
    }

    /** Writes the bitmap as a JPEG file. */
    public static boolean a(Bitmap bitmap, String filePath) {
        return FileUtils.saveBitmap(bitmap, filePath);
    }

    /** Saves the bitmap to the device's gallery; its content URI, or null when it could not be saved. */
    public static String a(Context context, Bitmap bitmap) {
        return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                "image_" + System.currentTimeMillis(), null);
    }
}
