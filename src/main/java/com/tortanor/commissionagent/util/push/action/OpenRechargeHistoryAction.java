/*
 * Opens the recharge history page over the current activity; no flags are set, so existing
 * activities stay in the stack.
 */
package com.tortanor.commissionagent.util.push.action;

import android.content.Intent;

import com.tortanor.commissionagent.model.entity.PushMessage;
import com.tortanor.commissionagent.ui.activity.RechargeHistoryActivity;
import com.jess.arms.base.BaseActivity;

/**
 * 打开充值流水页面
 */
public class OpenRechargeHistoryAction implements PushHandler {
    @Override
    public void handle(BaseActivity activity, PushMessage pushMessage) {
        activity.startActivity(new Intent(activity, RechargeHistoryActivity.class));
    }
}
