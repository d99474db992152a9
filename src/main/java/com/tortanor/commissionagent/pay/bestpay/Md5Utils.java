/*
 * Computes MD5 digests and renders them as uppercase hex. md5Hex runs md5 over the string's
 * default-charset bytes and passes the 16-byte digest to bytesToHex, giving 32 characters.
 */
package com.tortanor.commissionagent.pay.bestpay;

import java.security.MessageDigest;

public class Md5Utils {

    //将字节数组转换为十六机制形式
    private static final String[] HEX_DIGITS =
            {"0", "1", "2", "3", "4", "5", "6", "7",
                    "8", "9", "A", "B", "C", "D", "E", "F"};

    //转换字节数组为16进制字串
    public static String bytesToHex(byte[] bytes) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < bytes.length; i++)
            buffer.append(byteToHex(bytes[i]));
        return (buffer.toString());
    }

    private static String byteToHex(byte b) {
        // Java bytes are signed, so adding 256 moves negatives into 0 to 255. For example,
        // (byte)0xAB is -85 and becomes 171; 171/16 = 10 gives "A" and 171%16 = 11 gives "B".
        int n = b;
        if (n < 0)
            n += 256;
        int d1 = n / 16, d2 = n % 16;
        return (HEX_DIGITS[d1] + HEX_DIGITS[d2]);
    }

    //md5加密算法
    public static byte[] md5(byte[] input) throws Exception {
        MessageDigest res = MessageDigest.getInstance("MD5");
        return res.digest(input);
    }

    public static String md5Hex(String src) throws Exception {
        String netSignHex = "";
        byte[] bytes = md5(src.getBytes());
        netSignHex = bytesToHex(bytes);
        return (netSignHex);
    }

}
