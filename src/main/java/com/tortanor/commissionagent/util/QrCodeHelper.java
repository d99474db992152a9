/*
 * Renders text as a QR code bitmap of the requested size. Both shortcuts call createQrCodeFull
 * with UTF-8, error correction H and margin 2, and differ only in background: transparent or
 * white. createQrCodeFull encodes with ZXing and turns each cell into a pixel colour. It returns
 * null for empty text, a negative size or an encoding error.
 */
package com.tortanor.commissionagent.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrCodeHelper {

    public static Bitmap createQrCode(String str, int width, int height) {
        return createQrCodeFull(str, width, height, "UTF-8", "H", "2", Color.BLACK, Color.TRANSPARENT);
    }

    public static Bitmap createQrCodeWhiteBg(String str, int width, int height) {
        return createQrCodeFull(str, width, height, "UTF-8", "H", "2", Color.BLACK, Color.WHITE);
    }

    public static Bitmap createQrCodeFull(String str, int width, int height,
                                          String character_set, String error_correction, String margin,
                                          @ColorInt int black, @ColorInt int white) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        // Negative sizes give null; a size of zero is not rejected here and is left to the
        // encoder.
        if (width < 0 || height < 0) {
            return null;
        } else {
            try {
                /** 1.设置二维码相关配置,生成BitMatrix(位矩阵)对象 */
                Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();

                // Each hint is added only when its value is non-empty, so passing null or "" for a
                // setting leaves the encoder's own default.
                if (!TextUtils.isEmpty(character_set)) {
                    /** 字符转码格式设置 */
                    hints.put(EncodeHintType.CHARACTER_SET, character_set);
                }

                if (!TextUtils.isEmpty(error_correction)) {
                    /** 容错级别设置 */
                    hints.put(EncodeHintType.ERROR_CORRECTION, error_correction);
                }

                if (!TextUtils.isEmpty(margin)) {
                    /** 空白边距设置 */
                    hints.put(EncodeHintType.MARGIN, margin);
                }
                /** 生成二维码 */
                QRCodeWriter writer = new QRCodeWriter();
                BitMatrix matrix = writer.encode(str, BarcodeFormat.QR_CODE, width, height, hints);
                /** 2.根据二维码的位矩阵转换图中的像素点(黑白图) */
                int[] pixels = new int[width * height];
                /**
                 * 从行开始迭代位矩阵
                 */
                for (int y = 0; y < height; y++) {
                    /**
                     * 循环每列
                     */
                    for (int x = 0; x < width; x++) {
                        // Pixels are stored row by row at index y * width + x; with width 200,
                        // cell (5, 3) lands at 605.
                        if (matrix.get(x, y)) {
                            /** 如果有黑块点，记录像素点颜色为黑色 */
                            pixels[y * width + x] = black;
                        } else {
                            /** 如果没有黑块点，记录像素点颜色为白色 */
                            pixels[y * width + x] = white;
                        }
                    }
                }
                /**
                 * 3.创建Bitmap对象,根据像素数组设置Bitmap每个像素点的颜色值,并返回Bitmap对象
                 */
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // The stride equals the width, matching the row-major array; ARGB_8888 keeps the
                // alpha channel, so a transparent background stays transparent.
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                return bitmap;
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
