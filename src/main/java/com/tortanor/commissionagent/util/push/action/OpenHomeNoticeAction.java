/*
 * Brings the main page forward with the activities above it cleared, then posts a HomeNoticeDetail
 * event carrying the pushed id on the default EventBus so a subscriber can show that notice.
 */
package com.tortanor.commissionagent.util.push.action;

import android.content.Intent;

import com.google.gson.JsonSyntaxException;
import com.tortanor.commissionagent.model.entity.HomeNoticeDetail;
import com.tortanor.commissionagent.model.entity.PushMessage;
import com.tortanor.commissionagent.ui.activity.MainActivity;
import com.jess.arms.base.BaseActivity;

import org.simple.eventbus.EventBus;

/**
 * 打开首页通知
 */
public class OpenHomeNoticeAction implements PushHandler {
    @Override
    public void handle(BaseActivity activity, PushMessage pushMessage) {
        // 清空至首页
        Intent intent = new Intent(activity
                , MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        // A JsonSyntaxException here is printed and swallowed after the main page has already been
        // requested.
        try {
            EventBus.getDefault().post(new HomeNoticeDetail(pushMessage.data.id));
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }
}
