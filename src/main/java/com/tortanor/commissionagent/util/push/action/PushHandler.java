package com.tortanor.commissionagent.util.push.action;

import com.tortanor.commissionagent.model.entity.PushMessage;
import com.jess.arms.base.BaseActivity;

/**
 * 推送消息响应类
 */

public interface PushHandler {
    /**
     * 处理消息
     */
    void handle(BaseActivity activity, PushMessage pushMessage);
}
