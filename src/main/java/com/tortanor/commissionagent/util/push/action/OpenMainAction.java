/*
 * Returns the user to the main page, clearing activities above it in the task; the message
 * contents are not read.
 */
package com.tortanor.commissionagent.util.push.action;

import android.content.Intent;

import com.tortanor.commissionagent.model.entity.PushMessage;
import com.tortanor.commissionagent.ui.activity.MainActivity;
import com.jess.arms.base.BaseActivity;

/**
 * 进入主页
 */
public class OpenMainAction implements PushHandler {
    @Override
    public void handle(BaseActivity activity, PushMessage pushMessage) {
        Intent intent = new Intent(activity
                , MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
