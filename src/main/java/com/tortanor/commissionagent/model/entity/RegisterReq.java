/*
 * Registration request with phone, password, SMS code, invite code and region.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

public class RegisterReq implements Serializable {
    public String phone;
    public String password;
    public String smsCode;
    public String inviteCode;//邀请码
    public String region;
}
