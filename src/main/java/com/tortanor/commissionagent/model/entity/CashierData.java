/*
 * Serializable payment record with mostly string fields; payType, targetInvoker and accountType
 * are ints.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

public class CashierData implements Serializable {
    public String tradeId;
    //    在二维码的key
    public String key;
    public String total_fee;
    public String product_id;
    public String amount;
    public String explain;
    //    表示服务套餐，中移需要
    public String addIntegral;
    public String rechargeType;
    public int payType;
    /**
     * Stays 0 unless a caller assigns it.
     */
    public int targetInvoker = 0;  // 0 表示 订购  ，1 表示 佣金
    public String token;
    //    中移需要字段,通用
    public String appid;
    public String rechargeId;
    public String mobile;
    public String productCode;
    public String checkHead;
    //    余额支付专用的密码
    public String pwd;
    /*
     * 余额支付需要的Token
     * */
    public String payToken = "";
    public int accountType;
    /**
     * balance is a String, so it needs parsing before any arithmetic.
     */
    public String balance;

}
