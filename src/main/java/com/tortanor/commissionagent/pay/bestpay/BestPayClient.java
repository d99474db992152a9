/*
 * Registers a BestPay order with the payment gateway and provides helpers used around it.
 * postOrder parses the flat "name=value&..." string built by BestPayOrderBuilder, rebuilds a
 * shorter request with its own MD5 MAC, POSTs it as a form body and returns the raw response text.
 * The other static methods read streams, parse parameters, convert yuan to fen, check a fixed time
 * window and map order status codes to labels.
 */
package com.tortanor.commissionagent.pay.bestpay;

import com.tortanor.commissionagent.util.DateUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.Hashtable;

public class BestPayClient {

    /**
     * Network failures propagate as exceptions, so callers must catch them. Any key missing from
     * the parsed map is appended as the text "null".
     */
    public static String postOrder(String orderParam) throws Exception {
        Hashtable<String, String> dataMap = parseParams(orderParam);
        StringBuffer reqData = new StringBuffer();
        reqData.append("MERCHANTID=");
        reqData.append(dataMap.get("MERCHANTID"));//商户代码
        reqData.append("&ORDERSEQ=");
        reqData.append(dataMap.get("ORDERSEQ"));//商户流水号
        reqData.append("&ORDERREQTRANSEQ=");
        reqData.append(dataMap.get("ORDERREQTRANSEQ"));//订单发送序号
        reqData.append("&ORDERREQTIME=");
        reqData.append(dataMap.get("ORDERTIME"));//订单发送时间
        reqData.append("&KEY=");
        reqData.append(dataMap.get("KEY"));//商家安全验证KEY
        // The MAC covers MERCHANTID, ORDERSEQ, ORDERREQTRANSEQ, ORDERREQTIME and KEY in that
        // order. Everything appended after it is sent outside the MAC. If hashing fails, the MAC
        // stays an empty string.
        String orderMAC = "";
        try {
            orderMAC = Md5Utils.md5Hex(reqData.toString());
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        reqData.append("&ORDERAMT=");
        // The amount is converted from yuan to fen, e.g. "12.34" becomes 1234.
        reqData.append(toFen(dataMap.get("ORDERAMOUNT")));//订单金额
        reqData.append("&SUBMERCHANTID=");
        reqData.append(dataMap.get("SUBMERCHANTID"));//商户下二级商户号
        reqData.append("&MAC=");
        reqData.append(orderMAC);//订单MAC
        reqData.append("&TRANSCODE=");
        reqData.append("01");//交易代码
        reqData.append("&SERVICECODE=");
        reqData.append("05");
        reqData.append("&PRODUCTID=");//商品代码
        reqData.append(dataMap.get("PRODUCTID"));
        reqData.append("&PRODUCTDESC=");//商品描述
        reqData.append(dataMap.get("PRODUCTDESC"));
        reqData.append("&PROVINCECODE=");//省份代码空
        reqData.append("");
        reqData.append("&CITYCODE=");//城市代码 空
        reqData.append("");
        reqData.append("&ENCODETYPE=");//编码类型：1为UTF-8
        reqData.append("1");
        reqData.append("&ATTACH=");//附加数据 空
        reqData.append("");
        reqData.append("&ORDERCCY=");//交易币种
        reqData.append(dataMap.get("CURTYPE"));
        reqData.append("&DIVDETAILS=");
        reqData.append(dataMap.get("DIVDETAILS"));

        // 使用POST方式向服务端发送请求
        HttpURLConnection connection = null;
        try {
            URL url = new URL("https://webpaywg.bestpay.com.cn/order.action");
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            // The connect timeout is in milliseconds, i.e. 150 seconds.
            connection.setConnectTimeout(150000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");

            // getBytes() uses the platform default charset, which is UTF-8 on Android.
            byte[] data = reqData.toString().getBytes();
            try (OutputStream outputStream = connection.getOutputStream()) {
                outputStream.write(data);
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (connection != null) {
                connection.disconnect();
            }
            throw e;
        }
        // 取得应答的字符串信息
        try (InputStream inputSteam = connection.getInputStream()) {
            byte[] content = readStream(inputSteam);
            String resMsg = new String(content, "UTF-8");
            return resMsg;
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1, then closes both the buffer and
     * the given stream.
     */
    public static byte[] readStream(InputStream inputStream) throws Exception {
        ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        while ((len = inputStream.read(buffer)) != -1) {
            outSteam.write(buffer, 0, len);
        }
        byte[] data = outSteam.toByteArray();
        outSteam.close();
        inputStream.close();
        return data;
    }

    /**
     * 将字符串参数解析成map
     * 入参数格式：par1=val1&par2=val2..
     */
    public static Hashtable<String, String> parseParams(String srcParam) {
        Hashtable<String, String> map = new Hashtable<String, String>();
        String[] ss = srcParam.split("&");
        for (int i = 0; i < ss.length; i++) {
            String[] t = ss[i].split("=");
            // Splitting drops trailing empty strings, so "A=" and "A" both give one part and map
            // to "". A value containing "=", such as "K=a=b", splits into three parts and is
            // skipped. A repeated key keeps its last value.
            if (t != null && t.length == 1) {
                map.put(t[0], "");
            } else if (t != null && t.length == 2) {
                map.put(t[0], t[1]);
            }
        }
        return map;
    }

    public static int toFen(String ordermoney) {
        // Null or non-numeric input throws. intValue truncates fractional fen, e.g. "1.235" gives
        // 123.5 and then 123.
        BigDecimal d = new BigDecimal(ordermoney);
        BigDecimal e = new BigDecimal("100");
        return d.multiply(e).intValue();
    }

    /**
     * Returns true only when the current formatted time lies strictly between the two fixed
     * bounds, as compared by DateUtil.compareDateTimes.
     */
    public static boolean isWithinActivity() {
        String now = DateUtil.formatDateTime(new Date());
        return DateUtil.compareDateTimes(now, "2019-09-29 00:00:01") > 0
                && DateUtil.compareDateTimes(now, "2019-10-08 00:00:01") < 0;
    }

    /**
     * 翼支付订单状态
     */
    public static String orderStatusText(int status) {
        // Codes 0 to 5 map to labels; any other code returns an empty string.
        switch (status) {
            case 0:
                return "待处理";
            case 1:
                return "已接收";
            case 2:
                return "留单";
            case 3:
                return "已联系";
            case 4:
                return "已完成";
            case 5:
                return "退单";
            default:
                return "";
        }
    }
}
