// Stand-in for the CloudWalk face SDK (cn.cloudwalk.libproject): Base64 of an image, on one line.
package cn.cloudwalk.libproject.util;

import android.util.Base64;

public class Base64Util {
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
