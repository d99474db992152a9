/*
 * Turns a JavaScript "pay" call into an order plus a payment. It builds an '&'-joined parameter
 * string from the caller's object and the merchant constants, digests the first part as SIGN, and
 * places the order through Util.order on Cordova's thread pool. A success is handed to mHandler,
 * which calls PaymentTask.pay with the full string. onActivityResult, registered through
 * setActivityResultCallback, resolves the stored callback.
 */
package com.lanravex.payment.bestpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.bestpay.app.PaymentTask;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONException;
import org.json.JSONObject;

public class BestPay extends CordovaPlugin {
    private static final String TAG = "BestPay";
    private static final int ORDER_SUCCESS = 0;
    private static final int ORDER_FAIL = -1;

    /**
     * Merchant values sit inside the digested part of the string. Util.order also reads MERCHANTID
     * and KEY back out to compute its own MAC.
     */
    private static String MERCHANTID = "YOUR_MERCHANT_ID";
    private static String MERCHANTPWD = "YOUR_MERCHANT_PWD";
    private static String KEY = "YOUR_MERCHANT_KEY";

    /**
     * A single field, so a second "pay" before the first finishes overwrites the callback.
     */
    private CallbackContext paymentCallback;

    PaymentTask task = null;

    /**
     * Receives the order outcome from the pool thread. ORDER_SUCCESS carries the full parameter
     * string for task.pay, and ORDER_FAIL rejects the callback with an order-failed message.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ORDER_SUCCESS:
                    task.pay((String) msg.obj);
                    break;
                case ORDER_FAIL:
                    paymentCallback.error("翼支付下单失败");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public boolean execute(String action,CordovaArgs args, CallbackContext callbackContext) throws JSONException {
        // A new PaymentTask is bound to the current activity, and result routing is registered on
        // every call, even for unknown actions.
        task = new PaymentTask(cordova.getActivity());
        cordova.setActivityResultCallback(this);

        if ("pay".equals(action)) {
            payAction(args, callbackContext);
        } else {
            return false;
        }

        return true;
    }

    private void payAction(CordovaArgs args, CallbackContext callbackContext) throws JSONException {
        paymentCallback = callbackContext;

        // args[0] must be an object with all thirteen keys read below. getString throws
        // JSONException on any missing key, and that exception leaves execute.
        JSONObject params = args.getJSONObject(0);

        String BACKMERCHANTURL = params.getString("BACKMERCHANTURL");
        String ORDERSEQ = params.getString("ORDERSEQ");
        String ORDERREQTRANSEQ = params.getString("ORDERREQTRANSEQ");
        String ORDERTIME = params.getString("ORDERTIME");
        String ORDERAMOUNT = params.getString("ORDERAMOUNT");
        String SUBJECT = params.getString("SUBJECT");
        String PRODUCTID = params.getString("PRODUCTID");
        String PRODUCTDESC = params.getString("PRODUCTDESC");
        String CUSTOMERID = params.getString("CUSTOMERID");
        String PRODUCTAMOUNT = params.getString("PRODUCTAMOUNT");
        String ATTACHAMOUNT = params.getString("ATTACHAMOUNT");
        String BUSITYPE = params.getString("BUSITYPE");
        String ORDERVALIDITYTIME = params.getString("ORDERVALIDITYTIME");

        // Append order matters: everything up to KEY is digested into SIGN, so reordering or
        // inserting a field before KEY changes the signature.
        final StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("SERVICE=").append("mobile.security.pay");
        stringBuffer.append("&MERCHANTID=").append(MERCHANTID);
        stringBuffer.append("&MERCHANTPWD=").append(MERCHANTPWD);
        stringBuffer.append("&SUBMERCHANTID=").append("");
        stringBuffer.append("&BACKMERCHANTURL=").append(BACKMERCHANTURL);
        stringBuffer.append("&ORDERSEQ=").append(ORDERSEQ);
        stringBuffer.append("&ORDERREQTRANSEQ=").append(ORDERREQTRANSEQ);
        stringBuffer.append("&ORDERTIME=").append(ORDERTIME);
        stringBuffer.append("&ORDERVALIDITYTIME=").append(ORDERVALIDITYTIME);
        stringBuffer.append("&CURTYPE=").append("RMB");
        stringBuffer.append("&ORDERAMOUNT=").append(ORDERAMOUNT);
        stringBuffer.append("&SUBJECT=").append(SUBJECT);
        stringBuffer.append("&PRODUCTID=").append(PRODUCTID);
        stringBuffer.append("&PRODUCTDESC=").append(PRODUCTDESC);
        stringBuffer.append("&CUSTOMERID=").append(CUSTOMERID);
        stringBuffer.append("&SWTICHACC=").append("true");
        stringBuffer.append("&KEY=").append(KEY);

        String sign = null;
        try {
            // If the digest throws, sign stays null and the text "null" is appended as SIGN.
            sign = CryptTool.md5Digest(stringBuffer.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Fields from here on come after the digest and are not covered by SIGN.
        stringBuffer.append("&USERIP=").append("");
        stringBuffer.append("&ATTACH=").append("");
        stringBuffer.append("&ACCOUNTID=").append("");
        stringBuffer.append("&BUSITYPE=").append(BUSITYPE);
        stringBuffer.append("&SIGNTYPE=").append("MD5");
        stringBuffer.append("&SIGN=").append(sign);
        stringBuffer.append("&ATTACHAMOUNT=").append(ATTACHAMOUNT);
        stringBuffer.append("&PRODUCTAMOUNT=").append(PRODUCTAMOUNT);
        stringBuffer.append("&SESSIONKEY=").append("asdfasdfahskfjalsdfkajsdfljasdlfjsjfkj");
        stringBuffer.append("&OTHERFLOW=").append("01");
        stringBuffer.append("&DIVDETAILS=").append("");
        stringBuffer.append("&ACCESSTOKEN=").append("lajsfsdjfaljdsflajdsfjalkjslaajdlsjfaldjf");

        // The network call runs on Cordova's pool, off the UI thread.
        this.cordova.getThreadPool().execute(new Runnable() {
            public void run() {
                String orderResult = null;

                try {
                    orderResult = Util.order(stringBuffer.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (orderResult != null) {
                    // Success means the text before the first '&' is "00", e.g. "00&..." succeeds.
                    // Any other code or a null response fails.
                    if ("00".equals(orderResult.split("&")[0])) {
                        Message msg = new Message();
                        msg.what = ORDER_SUCCESS;
                        // task.pay receives the signed request string, not the order response.
                        msg.obj = stringBuffer.toString();
                        mHandler.sendMessage(msg);
                    } else {
                        mHandler.sendEmptyMessage(ORDER_FAIL);
                    }
                } else {
                    mHandler.sendEmptyMessage(ORDER_FAIL);
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Activity curact = this.cordova.getActivity();

        // Any result other than RESULT_OK rejects with code 1.
        if (resultCode == curact.RESULT_OK) {
            Log.d(TAG, "Pay success");
            paymentCallback.success();
        } else {
            Log.d(TAG, "Pay fail");
            paymentCallback.error(1);
        }
    }
}
