/*
 * Turns a Base64 string into a Bitmap: flag 0 decodes with default options, and BitmapFactory
 * returns null when the bytes are not a decodable image.
 */
package com.tortanor.commissionagent.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public class Base64BitmapUtil {

    public static Bitmap decodeBase64Bitmap(String base64Bitmap) {

        byte[] b = Base64.decode(base64Bitmap, 0);

        return BitmapFactory.decodeByteArray(b, 0, b.length);

    }

}
