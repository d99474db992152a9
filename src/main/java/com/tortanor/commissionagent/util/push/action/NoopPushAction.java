/*
 * Accepts any push message and does nothing, so message types needing no reaction can still be
 * given a handler.
 */
package com.tortanor.commissionagent.util.push.action;

import com.tortanor.commissionagent.model.entity.PushMessage;
import com.jess.arms.base.BaseActivity;

/**
 * 空操作，可以吃这条消息
 */
public class NoopPushAction implements PushHandler {
    @Override
    public void handle(BaseActivity activity, PushMessage pushMessage) {
    }
}
