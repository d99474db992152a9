package com.tortanor.commissionagent.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The app's files: where it keeps them, and the fingerprint of a file that goes with an upload
 * (imagesKey, imageSign). The fingerprint is the lower-case hex MD5 of the file's bytes under every
 * name the screens use, so keys made by different screens can be listed together.
 */
public final class AppStorageUtils {

    private AppStorageUtils() {
    }

    /**
     * The app's own files folder on external storage (internal when there is none), ending in a
     * separator.
     */
    public static String getStoragePath(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) dir = context.getFilesDir();
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * Hex MD5 of the file, or null when there is no file or it cannot be read.
     */
    public static String calculateFileMd5(File file) {
        if (file == null) return null;
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                md5.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : md5.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }

    public static String encodeFile(File file) {
        return calculateFileMd5(file);
    }

    public static String getFileHash(File file) {
        return calculateFileMd5(file);
    }

    public static String getFileSign(File file) {
        return calculateFileMd5(file);
    }

    public static String toBase64(File file) {
        return calculateFileMd5(file);
    }
}
