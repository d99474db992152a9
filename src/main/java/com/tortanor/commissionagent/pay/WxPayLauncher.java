/*
 * Turns a server-supplied WeChat prepay response into a PayReq and sends it through the WeChat
 * SDK. buildPayReq copies the fields across one to one. sendPayRequest registers the app id before
 * sending.
 */
package com.tortanor.commissionagent.pay;

import com.tortanor.commissionagent.model.entity.WxPayResponseData;
import com.jess.arms.base.BaseActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxPayLauncher {
    WxPayResponseData response;
    BaseActivity activity;

    public WxPayLauncher(BaseActivity activity, WxPayResponseData response) {
        this.activity = activity;
        this.response = response;
    }

    public PayReq buildPayReq() {
        PayReq req = new PayReq();
        req.appId = response.appid;
        req.partnerId = response.partnerid;
        req.prepayId = response.prepayid;
        // The response field newpackage supplies the request's packageValue.
        req.packageValue = response.newpackage;
        req.nonceStr = response.noncestr;
        req.timeStamp = response.timestamp;
        req.sign = response.sign;
        return req;
    }

    public void sendPayRequest() {
        PayReq req = buildPayReq();
        // The API is created without an app id; registerApp with req.appId on the next line must
        // run before sendReq.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
        api.registerApp(req.appId);
        api.sendReq(req);
    }
}
