/*
 * Opens the in-app web page at the url from the push data through
 * WeiAgentWebActivity.startWithUrl2.
 */
package com.tortanor.commissionagent.util.push.action;

import com.google.gson.JsonSyntaxException;
import com.tortanor.commissionagent.model.entity.PushMessage;
import com.tortanor.commissionagent.ui.activity.WeiAgentWebActivity;
import com.jess.arms.base.BaseActivity;

/**
 * 打开web页面
 */
public class OpenWebPageAction implements PushHandler {
    @Override
    public void handle(BaseActivity activity, PushMessage pushMessage) {
        // A JsonSyntaxException is printed and swallowed, and no page is opened.
        try {
            WeiAgentWebActivity.startWithUrl2(activity, pushMessage.data.url);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }
}
