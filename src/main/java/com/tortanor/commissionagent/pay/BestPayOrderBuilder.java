/*
 * Builds the BestPay order parameter string from a server-side YiPayResult and starts payment with
 * it. buildOrder must run before start3, because start3 reads the params buffer that buildOrder
 * fills. start3 first registers the order through BestPayClient.postOrder on a new thread. Only
 * when the first "&"-separated field of the response is "00" does it pass the same string to the
 * SDK's PaymentTask; otherwise it posts a failure PayResult from the UI thread.
 */
package com.tortanor.commissionagent.pay;

import com.bestpay.app.PaymentTask;
import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.model.entity.YiPayResult;
import com.tortanor.commissionagent.pay.bestpay.BestPayClient;
import com.tortanor.commissionagent.pay.bestpay.Md5Utils;
import com.tortanor.commissionagent.pay.bestpay.PayStarter;
import com.tortanor.commissionagent.pay.entity.PayResult;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.base.BaseActivity;

import org.simple.eventbus.EventBus;

public class BestPayOrderBuilder implements PayStarter<YiPayResult> {

    YiPayResult payInfo;
    PaymentTask bestPay;
    BaseActivity activity;
    StringBuffer params;

    /**
     * Returns this so the caller can chain start3(). Each call replaces the stored params,
     * activity and PaymentTask.
     */
    public PayStarter buildOrder(YiPayResult payInfo, BaseActivity activity) {
        this.payInfo = payInfo;
        this.activity = activity;
        bestPay = new PaymentTask(activity);
        // 定义订单参数
        params = new StringBuffer();
        params.append("SERVICE=").append("mobile.security.pay");
        params.append("&MERCHANTID=").append("YOUR_MERCHANT_ID");
        params.append("&MERCHANTPWD=").append("YOUR_MERCHANT_PWD");
        params.append("&SUBMERCHANTID=").append("");
        params.append("&BACKMERCHANTURL=").append(payInfo.callback);
        params.append("&ORDERSEQ=").append(payInfo.id);
        params.append("&ORDERREQTRANSEQ=").append(payInfo.id);
        params.append("&ORDERTIME=").append(payInfo.createAt);
        params.append("&ORDERVALIDITYTIME=").append(payInfo.endDate);
        params.append("&CURTYPE=").append("RMB");
        // The same formatted price goes into both ORDERAMOUNT and PRODUCTAMOUNT; BestPayClient
        // later reads ORDERAMOUNT and converts it to fen.
        params.append("&ORDERAMOUNT=").append(StringUtil.formatMoney(payInfo.price));
        params.append("&SUBJECT=").append(payInfo.name);
        params.append("&PRODUCTID=").append("04");
        params.append("&PRODUCTDESC=").append(payInfo.name);
        // The current user is read from a new UserRepository, and the username becomes the
        // customer id.
        params.append("&CUSTOMERID=").append(new UserRepository().getUser().realmGet$username());
        params.append("&SWTICHACC=").append("true");
        params.append("&KEY=").append("YOUR_MERCHANT_KEY");
        // The MD5 covers only the fields appended so far, SERVICE through KEY, so the order of
        // those appends defines the signed text. Fields appended after this point are not part of
        // it. If hashing throws, mac stays null and StringBuffer appends the text "null" as SIGN.
        String mac;
        try {
            mac = Md5Utils.md5Hex(params.toString());
        } catch (Exception e) {
            e.printStackTrace();
            mac = null;
        }
        params.append("&USERIP=").append("");
        params.append("&ATTACH=").append("");
        params.append("&ACCOUNTID=").append("");
        params.append("&BUSITYPE=").append("04");
        params.append("&SIGNTYPE=").append("MD5");
        params.append("&SIGN=").append(mac);
        params.append("&ATTACHAMOUNT=").append("0");
        params.append("&PRODUCTAMOUNT=").append(StringUtil.formatMoney(payInfo.price));
        params.append("&SESSIONKEY=").append("asdfasdfahskfjalsdfkajsdfljasdlfjsjfkj");
        params.append("&OTHERFLOW=").append("01");
        params.append("&DIVDETAILS=").append("");
        params.append("&ACCESSTOKEN=").append("lajsfsdjfaljdsflajdsfjalkjslaajdlsjfaldjf");
        return this;
    }

    @Override
    public void start3() {
        // The string is snapshotted before the worker starts, so a later buildOrder call does not
        // change this request.
        final String orderParams = params.toString();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = null;
                try {
                    result = BestPayClient.postOrder(orderParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // result is null when postOrder threw. For example, a response starting "00&"
                // proceeds to the SDK, while "01&..." or an exception posts a failure.
                if (result == null || !"00".equals(result.split("&")[0])) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The failure is posted through runOnUiThread, so the EventBus post
                            // happens on the main thread.
                            EventBus.getDefault().post(new PayResult(-1, "支付失败"));
                        }
                    });
                } else {
                    // The SDK is handed the full builder string, not the shorter request that
                    // postOrder sent.
                    bestPay.pay(orderParams);
                }
            }
        }).start();
    }
}
