/*
 * Opens the pushed url in the in-app web page with the token of the user from UserRepository
 * appended as a query parameter.
 */
package com.tortanor.commissionagent.util.push.action;

import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.model.entity.PushMessage;
import com.tortanor.commissionagent.ui.activity.WeiAgentWebActivity;
import com.jess.arms.base.BaseActivity;

/**
 * 打开web页面并自动添加token
 */
public class OpenWebWithTokenAction implements PushHandler {
    @Override
    public void handle(BaseActivity activity, PushMessage pushMessage) {
        try {
            String url = pushMessage.data.url;
            String token = new UserRepository().getUser().realmGet$token();
            // A url already containing ? gets &token=, otherwise ?token=; e.g. page?a=1 becomes
            // page?a=1&token=T, and page becomes page?token=T.
            WeiAgentWebActivity.startWithUrl2(activity
                    , url.contains("?")? (pushMessage.data.url + "&token=" + token) : (pushMessage.data.url + "?token=" + token));
        } catch (Exception e) {
            // Any exception, such as a null url, is printed and its message shown as a toast
            // instead of opening the page.
            e.printStackTrace();
            activity.showToast2(e.getMessage());
        }
    }
}
