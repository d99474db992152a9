/*
 * Runs an Alipay payment for a prepared order string and reports the outcome as a PayResult on the
 * default EventBus. pay() calls the blocking PayTask.payV2 on a background pool thread, then hands
 * the result map to resultHandler. The handler parses the map on the thread whose Looper created
 * the helper and posts either a success or a failure result.
 */
package com.tortanor.commissionagent.pay;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.tortanor.commissionagent.pay.alipay.AlipayResultParser;
import com.tortanor.commissionagent.pay.entity.PayResult;
import com.jess.arms.base.BaseActivity;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.simple.eventbus.EventBus;

public class AlipayHelper {
    /**
     * A cached pool reuses an idle thread or creates a new one for each pay() call, so the caller
     * is never blocked by payV2.
     */
    protected ExecutorService executor = Executors.newCachedThreadPool();
    String orderInfo;
    BaseActivity activity;

    public AlipayHelper(BaseActivity activity, String orderInfo) {
        this.orderInfo = orderInfo;
        this.activity = activity;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public void pay() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                PayTask task = new PayTask(activity);
                // The call blocks this worker thread until the SDK returns the result map.
                Map<String, String> result = task.payV2(getOrderInfo(), true);
                Message msg = new Message();
                // handleMessage acts only on what == 1 and ignores any other message.
                msg.what = 1;
                msg.obj = result;
                resultHandler.sendMessage(msg);
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                AlipayResultParser resultParser = new AlipayResultParser((Map<String, String>) msg.obj);
                resultParser.parse();
                String resultStatus = resultParser.getResultStatus();
                // The result starts as success (type 0). Any status other than the success code,
                // including null, switches it to type -1 with the failure text.
                final PayResult r = new PayResult(0, "支付成功");
                r.payType = 1;
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 判断resultStatus 为9000则代表支付成功
                    postResult(r);
                } else {
                    r.type = -1;
                    r.msg = "支付失败";
                    postResult(r);
                }
            }
        }
    };

    public void postResult(PayResult r) {
        EventBus.getDefault().post(r);
    }
}
