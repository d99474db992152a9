/*
 * Hands the push message text, with the current activity, to AppUtils.logoutWithMessage; no other
 * message field is read.
 */
package com.tortanor.commissionagent.util.push.action;

import com.tortanor.commissionagent.model.entity.PushMessage;
import com.tortanor.commissionagent.util.AppUtils;
import com.jess.arms.base.BaseActivity;

/**
 * 展示消息内容
 */
public class ShowPushMessageAction implements PushHandler {
    @Override
    public void handle(BaseActivity activity, PushMessage pushMessage) {
        AppUtils.logoutWithMessage(activity, pushMessage.message);
    }
}
