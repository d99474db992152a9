/*
 * Turns raw photo bytes into an Android Bitmap through two native calls. initWithPath must run
 * first: it records the directory and passes it to wltInit. decodePhoto then calls wltGetBMP with
 * the stored auth code and, only when that returns 1, reads zp.bmp from the same directory. A
 * non-1 result or any exception is logged, and decodePhoto returns null instead of throwing.
 */
package com.mellemex.cloud.IDCReaderWrapper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

public class IDCReaderSDKWrapper {

    private static final String tag = IDCReaderSDKWrapper.class.getSimpleName();

    // placeholder, set the licensed 12-byte auth code here
    private static byte[] authKey = { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00 };
    /**
     * Set by initWithPath; decodePhoto builds the image path from it, so before initialization the
     * path becomes "/zp.bmp".
     */
    private static String photoDir = "";

    /**
     * The context argument is not used. The return value is whatever wltInit reports for the
     * directory.
     */
    public static int initWithPath(Context context, String dir) {
        photoDir = dir;
        return wltInit(dir);
    }

    public static Bitmap decodePhoto(byte[] wltData) {
        Bitmap bitmap = null;
        try {
            int result = wltGetBMP(wltData, authKey );
            if (result == 1) {
                Log.e(tag, "Decode Photo Success!!!");
                String picPath = photoDir + "/zp.bmp";
                // decodeFile returns null if the file is missing or unreadable, so a success code
                // from the native call can still yield a null Bitmap.
                bitmap = BitmapFactory.decodeFile(picPath);
            }
            else {
                Log.e(tag, "Decode Photo Fail!!!");
            }
        }
        catch (Exception e) {
            Log.e(tag, Log.getStackTraceString(e));
        }
        return bitmap;
    }

    static {
        // Both libraries load when the class is first used, before initWithPath or decodePhoto can
        // call a native method.
        System.loadLibrary("wltdecode"); //加载.so库
        System.loadLibrary("MelleMexIDCReaderSDKWrapper");
    }

    public native static int wltInit(String path);
    public native static int wltGetBMP(byte[] wltData, byte[] authCode);
}
