/*
 * Receives results returned by the WeChat SDK and turns them into EventBus events. The intent that
 * starts the activity, or is redelivered to it, goes to an IWXAPI created in onCreate, which calls
 * back onReq or onResp. onResp posts a PayResult for payment and login-authorization responses and
 * a Result for share responses, then finishes the activity.
 */
package com.tortanor.commissionagent.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.logger.core.Logger2;
import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.pay.entity.PayResult;
import com.tortanor.commissionagent.util.AppConstants;
import com.jess.arms.entity.Result;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.simple.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The api is created only here, and onNewIntent reuses it.
        api = WXAPIFactory.createWXAPI(this, AppConstants.wxAppId);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at the newest intent before the existing api
        // handles it.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Logger2.log("onReq success");
        // Requests are only logged; every branch of this switch is empty.
        switch (baseReq.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                break;
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        Logger2.log("onResp success");

        // Only three response types are handled; any other type posts nothing and does not call
        // finish().
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Failure and user cancel both post code -1, so subscribers tell them apart only by
            // the message text; other errCodes post nothing, but the activity still finishes.
            switch (resp.errCode) {
                case 0: // 支付成功
                    // 发射事件，通知支付结果
                    EventBus.getDefault().post(new PayResult(0, "支付成功"));
                    break;
                case -1: // 错误，具体错误请参考 resp.errStr
                    // 发射事件，通知用户支付结果
                    EventBus.getDefault().post(new PayResult(-1, resp.errStr));
                    break;
                case -2: // 用户点击了取消
                    // 发射事件，通知用户支付取消
                    EventBus.getDefault().post(new PayResult(-1, "支付取消"));
                    break;
                default:
                    break;
            }
            finish();
        }else if(resp.getType() == ConstantsAPI.COMMAND_SENDAUTH){
            // Login authorization reuses PayResult, with code 0 and the auth code from the
            // SendAuth response as its message.
            EventBus.getDefault().post(new PayResult(0, ((SendAuth.Resp) resp).code));
            finish();
        }else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            // errCode picks a string resource, and unlisted codes fall to errcode_unknown; the
            // posted Result carries code 0 whatever the outcome.
            int result = 0;
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    result = R.string.errcode_success;
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    result = R.string.errcode_cancel;
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    result = R.string.errcode_deny;
                    break;
                case BaseResp.ErrCode.ERR_UNSUPPORT:
                    result = R.string.errcode_unsupported;
                    break;
                default:
                    result = R.string.errcode_unknown;
                    break;
            }
            // 发射事件，通知用户结果
            EventBus.getDefault().post(new Result(0, getString(result)));
            finish();
        }
    }
}
