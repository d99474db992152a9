// Stand-in for the MVP framework com.jess.arms: file helpers for recorded videos and bitmaps.
package com.jess.arms.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class FileUtils {
    private FileUtils() {
    }

    /** The video's first frame, or null when it cannot be read. */
    public static Bitmap getVideoFrame(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
                // nothing was opened
            }
        }
    }

    /** Writes the bitmap as a JPEG file; false when there is no bitmap or the file cannot be written. */
    public static boolean saveBitmap(Bitmap bitmap, String filePath) {
        if (bitmap == null) return false;
        File file = new File(filePath);
        File dir = file.getParentFile();
        if (dir != null) dir.mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }
}
