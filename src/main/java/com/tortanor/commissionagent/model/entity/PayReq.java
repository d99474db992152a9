/*
 * Payment request made of token, fee, platform, pay type, trade id, recharge type, app id and an
 * account marker.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

public class PayReq implements Serializable {
    public String payToken;
    public String fee;
    /**
     * Unlike PayCheckOutReq, platform has no default here, so every field of this request is null
     * until the caller sets it.
     */
    public String platform;  //0：安卓",
    public String payType;  //支付类型 0 微信 1 支付宝 2 银联",
    public String tradeId;
    public String rechargeType;
    public String appid;
    public String explain;//账户类型，余额传 0000 代金券传 00001
}
