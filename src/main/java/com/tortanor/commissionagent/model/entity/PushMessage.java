package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

public class PushMessage implements Serializable {
    /**
     * data carries the url, token, id and title fields that type 4 needs.
     */
    public int type;//0-默认消息，1-激活成功，2-退款成功 3-消息推送 4-系统消息 跳转到所有消息 万能跳转需传参 {"url":"web地址","token":"万能","id":"id", "title", "icon","msgId"}
    public String message;
    public String pushTime;
    public PushMessageData data;
}
