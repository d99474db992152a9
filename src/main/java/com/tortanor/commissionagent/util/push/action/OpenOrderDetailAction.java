/*
 * Opens the order detail page through OrderDetailActivity.start with the id from the push data.
 */
package com.tortanor.commissionagent.util.push.action;

import com.google.gson.JsonSyntaxException;
import com.tortanor.commissionagent.model.entity.PushMessage;
import com.tortanor.commissionagent.ui.activity.OrderDetailActivity;
import com.jess.arms.base.BaseActivity;

/**
 * 打开订单详情
 */
public class OpenOrderDetailAction implements PushHandler {
    @Override
    public void handle(BaseActivity activity, PushMessage pushMessage) {
        // A JsonSyntaxException is printed and swallowed, leaving the user on the current page.
        try {
            OrderDetailActivity.start(activity, pushMessage.data.id);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }
}
