/*
 * Opens the card detail page, passing the id from the push data as the extra named "id".
 */
package com.tortanor.commissionagent.util.push.action;

import android.content.Intent;

import com.google.gson.JsonSyntaxException;
import com.tortanor.commissionagent.model.entity.PushMessage;
import com.tortanor.commissionagent.ui.activity.ExchangeCardDetailActivity;
import com.jess.arms.base.BaseActivity;

/**
 * 打开卡密
 */
public class OpenExchangeCardAction implements PushHandler {
    @Override
    public void handle(BaseActivity activity, PushMessage pushMessage) {
        // A JsonSyntaxException raised in this block is printed and swallowed, so the handler
        // returns without opening anything.
        try {
            Intent intent = new Intent(activity, ExchangeCardDetailActivity.class);
            intent.putExtra("id", pushMessage.data.id);
            activity.startActivity(intent);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }
}
