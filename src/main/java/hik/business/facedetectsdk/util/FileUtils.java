/*
 * File helpers used by the model copy: existence checks, directory and file creation, byte writes,
 * and whole-asset reads. createFile and writeBytes both build any missing parent directories
 * through ensureDirectory first. Most failures come back as false or null, with I/O exceptions
 * printed, but a null argument to writeBytes or an empty asset name throws RuntimeException.
 */
package hik.business.facedetectsdk.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {
    public static boolean fileExists(File file) {
        if (file == null) {
            return false;
        }
        return file.exists();
    }

    public static boolean isFile(File file) {
        return fileExists(file) && file.isFile();
    }

    public static boolean ensureDirectoryPath(String dirPath) {
        File dirFile = new File(dirPath);
        return ensureDirectory(dirFile);
    }

    public static boolean ensureDirectory(File dir) {
        if (dir == null) {
            return false;
        }
        // An existing path passes only if it is a directory, and a missing one is created along
        // with all its parents.
        return dir.exists() ? dir.isDirectory() : dir.mkdirs();
    }

    public static boolean createFile(File file) {
        if (file == null) {
            return false;
        }

        if (isFile(file)) {
            return true;
        }

        // A bare file name has no parent, so ensureDirectory gets null and createFile returns
        // false.
        File dir = file.getParentFile();
        boolean ret = ensureDirectory(dir);
        if (!ret) {
            return false;
        }

        boolean fileResult = false;
        try {
            // A directory at this path fails isFile above and then makes createNewFile return
            // false.
            fileResult = file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fileResult;
    }

    public static boolean writeBytes(byte[] data, File file) {
        return writeBytes(data, file, false);
    }

    public static boolean writeBytes(byte[] data, File file, boolean append) {
        if (file == null || data == null) {
            throw new RuntimeException("invalid params, null error");
        }

        File dir = file.getParentFile();
        boolean ret = ensureDirectory(dir);
        if (!ret) {
            return false;
        }

        boolean writeResult = false;
        BufferedOutputStream out = null;
        try {
            out = new BufferedOutputStream(
                    new FileOutputStream(file, append));
            out.write(data);
            out.flush();
            // Closing here and then nulling out lets finally close the stream only when write or
            // flush threw.
            out.close();
            out = null;

            writeResult = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return writeResult;
    }

    public static byte[] readAsset(Context context, String assetPath) {
        if (TextUtils.isEmpty(assetPath)) {
            throw new RuntimeException("file name is empty");
        }

        InputStream in = null;

        try {
            in = context.getAssets().open(assetPath);

            // available() sets the size and one read fills the buffer. An empty asset gives an
            // empty array, because reading into zero bytes returns 0, not -1.
            int length = in.available();
            byte[] buffer = new byte[length];
            int ret = in.read(buffer);

            if (ret == -1) {
                return null;
            }

            return buffer;
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // Returning from finally replaces the buffer, so a failed close yields null
                    // even after a full read.
                    return null;
                }
            }
        }
    }
}
