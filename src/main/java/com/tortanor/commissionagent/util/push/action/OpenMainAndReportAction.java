/*
 * Opens the main page with the same flags as OpenMainAction, then runs a PluginInstaller install
 * with "android", the app's version name and a null third argument.
 */
package com.tortanor.commissionagent.util.push.action;

import android.content.Intent;

import com.tortanor.commissionagent.model.entity.PushMessage;
import com.tortanor.commissionagent.ui.activity.MainActivity;
import com.tortanor.commissionagent.util.app.utils.DeviceUtils;
import com.tortanor.commissionagent.util.plugin.PluginInstaller;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.mvp.IView;

/**
 * 进入主页
 */
public class OpenMainAndReportAction implements PushHandler {
    @Override
    public void handle(BaseActivity activity, PushMessage pushMessage) {
        Intent intent = new Intent(activity
                , MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        // The activity must also implement IView; otherwise this cast throws ClassCastException
        // after the main page was already requested.
        new PluginInstaller((IView) activity).install("android", DeviceUtils.getVersionName(), null);
    }
}
