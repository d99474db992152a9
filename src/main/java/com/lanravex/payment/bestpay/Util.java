/*
 * Places the order for BestPay. order parses the '&'-joined parameter string back into a table and
 * builds a second form body with its own MAC over MERCHANTID, ORDERSEQ, ORDERREQTRANSEQ,
 * ORDERREQTIME and KEY. It then POSTs that body to ORDER_URL and returns the response body decoded
 * as UTF-8. getParams does the parsing, getOrderAmt converts a decimal amount to hundredths, and
 * readInputStream drains the response.
 */
package com.lanravex.payment.bestpay;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Hashtable;

public class Util {

    public static final String ORDER_URL = "https://webpaywg.bestpay.com.cn/order.action";

    public static String order(String paramsStr) throws Exception {
        Hashtable<String, String> hash = getParams(paramsStr);
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("MERCHANTID=").append(hash.get("MERCHANTID"));
        stringBuffer.append("&ORDERSEQ=").append(hash.get("ORDERSEQ"));
        stringBuffer.append("&ORDERREQTRANSEQ=").append(hash.get("ORDERREQTRANSEQ"));
        // The value stored under ORDERTIME is sent under the key ORDERREQTIME.
        stringBuffer.append("&ORDERREQTIME=").append(hash.get("ORDERTIME"));
        stringBuffer.append("&KEY=").append(hash.get("KEY"));
        String encodedString = "";

        try {
            // The MAC covers only the five fields above, in that order; fields appended afterwards
            // are not part of it.
            encodedString = CryptTool.md5Digest(stringBuffer.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Converts the decimal amount to hundredths, e.g. "12.34" is sent as 1234.
        stringBuffer.append("&ORDERAMT=").append(getOrderAmt(hash.get("ORDERAMOUNT")));
        // BestPay appends SUBMERCHANTID and DIVDETAILS with empty values, so getParams stores ""
        // and they go out empty.
        stringBuffer.append("&SUBMERCHANTID=").append(hash.get("SUBMERCHANTID"));
        stringBuffer.append("&MAC=").append(encodedString);
        stringBuffer.append("&TRANSCODE=").append("01");
        stringBuffer.append("&SERVICECODE=").append("05");
        stringBuffer.append("&PRODUCTID=").append(hash.get("PRODUCTID"));
        stringBuffer.append("&PRODUCTDESC=").append(hash.get("PRODUCTDESC"));
        stringBuffer.append("&PROVINCECODE=").append("");
        stringBuffer.append("&CITYCODE=").append("");
        stringBuffer.append("&ENCODETYPE=").append("1");
        stringBuffer.append("&ATTACH=").append("");
        stringBuffer.append("&ORDERCCY=").append(hash.get("CURTYPE"));
        stringBuffer.append("&DIVDETAILS=").append(hash.get("DIVDETAILS"));

        HttpURLConnection conn = null;

        try {

            URL url = new URL(ORDER_URL);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            // 2 * 75 * 1000 = 150000 ms, a 150-second connect timeout. No read timeout is set.
            conn.setConnectTimeout(2 * 75 * 1000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // getBytes uses the platform default charset, which on Android is UTF-8, matching the
            // declared charset.
            byte[] bypes = stringBuffer.toString().getBytes();
            conn.getOutputStream().write(bypes);// 输入参数

        } catch (IOException e) {
            e.printStackTrace();
        }

        // getInputStream completes the request. Its exceptions propagate to BestPay, which then
        // treats orderResult as null and fails the order.
        InputStream inStream = conn.getInputStream();
        return new String(readInputStream(inStream), "UTF-8");
    }

    public static byte[] readInputStream(InputStream inStream) throws Exception {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        // Copies in 1024-byte chunks until read returns -1, then closes both streams.
        byte[] buffer = new byte[1024];
        int len = 0;

        while ((len = inStream.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }

        byte[] data = outStream.toByteArray();
        outStream.close();
        inStream.close();
        return data;
    }

    public static Hashtable<String, String> getParams(String orderParams) {
        Hashtable<String, String> paramsMap = new Hashtable<String, String>();
        // Splits on '&', then each part on '='. "A=1" maps A to "1", and "A=" maps A to "" because
        // String.split drops the trailing empty string. A part like "A=b=c" yields three pieces
        // and is skipped.
        String[] parts = orderParams.split("&");
        for (int i = 0; i < parts.length; i++) {
            String[] pair = parts[i].split("=");
            if (pair != null && pair.length == 1) {
                paramsMap.put(pair[0], "");
            } else if (pair != null && pair.length == 2) {
                paramsMap.put(pair[0], pair[1]);
            }
        }
        return paramsMap;
    }

    public static int getOrderAmt(String orderAmt) {
        BigDecimal amount = new BigDecimal(orderAmt);
        BigDecimal hundred = new BigDecimal("100");
        // intValue truncates, e.g. "1.239" becomes 123.9 and then 123.
        return amount.multiply(hundred).intValue();
    }
}
