// Stand-in for the MVP framework com.jess.arms: shrinks an image file in the background and reports on the main thread.
package com.jess.arms.c.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * c.a(context).a(file).a(ignoreKb).a(listener).a(): files up to ignoreKb kilobytes are handed back
 * as they are; larger ones are scaled down to at most 1280 px a side and written as JPEG into the
 * app's cache directory.
 */
public final class c {
    private static final int MAX_SIDE = 1280;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private File file;
    private int ignoreKb;
    private d listener;

    private c(Context context) {
        this.context = context.getApplicationContext();
    }

    public static c a(Context context) {
        return new c(context);
    }

    public c a(File file) {
        this.file = file;
        return this;
    }

    public c a(int ignoreKb) {
        this.ignoreKb = ignoreKb;
        return this;
    }

    public c a(d listener) {
        this.listener = listener;
        return this;
    }

    public void a() {
        listener.a();
        new Thread(() -> {
            try {
                File result = compress();
                mainHandler.post(() -> listener.a(result));
            } catch (IOException | RuntimeException e) {
                mainHandler.post(() -> listener.a(e));
            }
        }, "image-compressor").start();
    }

    private File compress() throws IOException {
        if (!file.isFile()) throw new IOException("no such image: " + file);
        if (file.length() <= ignoreKb * 1024L) return file;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) throw new IOException("not an image: " + file);
        File dir = new File(context.getCacheDir(), "compressed");
        dir.mkdirs();
        File out = new File(dir, System.currentTimeMillis() + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        }
        return out;
    }
}
