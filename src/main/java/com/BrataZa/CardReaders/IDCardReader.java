/*
 * Declares three static native methods backed by the IDCardReader library, which the static
 * initializer loads before any of them can run.
 */
package com.BrataZa.CardReaders;

public class IDCardReader {
    public native static int WltToBmp(String path, String bmp, String picPath);

    public native static int WltToBmpBuffer(byte[] wlt, byte[] bmp, String picPath);

    public native static String stringFromJNI(byte[] bSrc, byte[] key,
                                              int bLen);

    static {
        System.loadLibrary("IDCardReader"); // 加载.so库

    }
}
