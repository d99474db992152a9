/*
 * Strips a "file" URI prefix from the path and passes the file and the value 200 to the library
 * chain. The path of the file it reports goes to onSuccess, and an error's message goes to
 * onError. An empty path returns at once, and no callback is called.
 */
package com.tortanor.commissionagent.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public class ImageCompressor {

    public static void compressImage(Context context, String path, ImageCompressCallback callback) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        // 去掉 file 协议前缀，得到本地路径
        if (path.startsWith("file")) {
            path = path.substring(path.indexOf("file") + 6,
                    path.length());
        }

        com.jess.arms.c.a.c.a(context)
                .a(new File(path))
                .a(200)
                .a(new com.jess.arms.c.a.d() {
                    @Override
                    public void a() {

                    }

                    @Override
                    public void a(File file) {
                        callback.onSuccess(file.getPath());
                    }

                    @Override
                    public void a(Throwable e) {
                        callback.onError(e.getMessage());
                    }
                })
                .a();
    }
}
