/*
 * Responds to a push by opening the order-distribution page; the message contents are not read.
 */
package com.tortanor.commissionagent.util.push.action;

import android.content.Intent;

import com.tortanor.commissionagent.model.entity.PushMessage;
import com.tortanor.commissionagent.ui.activity.DistributeOrderActivity;
import com.jess.arms.base.BaseActivity;

/**
 * 进入分单页面
 */
public class OpenDistributeOrderAction implements PushHandler {
    @Override
    public void handle(BaseActivity activity, PushMessage pushMessage) {
        Intent intent = new Intent(activity
                , DistributeOrderActivity.class);
        // CLEAR_TOP finishes activities above an existing instance of the page in its task instead
        // of stacking another copy over them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
