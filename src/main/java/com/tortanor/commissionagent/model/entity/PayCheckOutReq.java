/*
 * Checkout request carrying a pay token, amount and app id.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

public class PayCheckOutReq implements Serializable {
    public String payToken;
    public String amount;
    /**
     * The platform, type and bankCardId fields all default to "0", while payToken, amount and
     * appid stay null until set.
     */
    public String platform = "0";  //0：安卓
    public String type = "0";//订单 0:话费，1:积分
    public String bankCardId = "0";
    public String appid;//支付id
}
