/*
 * Holds app-wide static values, every one of them mutable: a bucket name, an image key, two app id
 * strings, a retry count of 3 and a shared JsonArray that starts out null.
 */
package com.tortanor.commissionagent.util;

public class AppConstants {

    public static String bufferBucket = "sample-buffer";
    public static String certificateImageKey = "certificateImage";
    public static String wxAppId = "YOUR_WX_APP_ID";
    public static String aliAppId = "YOUR_ALIPAY_APP_ID";
    public static int retryCount = 3;
    public static com.google.gson.JsonArray gson;
}
