package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

//小金客户信息
public class HasXJRechargeData implements Serializable {
    //    客户姓名 acctName // 缴费账户 payAcctNo
//    应缴金额 shouldPay
    public String acctName;
    /**
     * shouldPay is a float, so cent amounts may not be exact.
     */
    public float shouldPay;
}
