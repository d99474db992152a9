/*
 * BaseReq request that filters numbers by preOrderId, productId, preNumber, endNumber, exactNumber
 * and a minimum and maximum prePrice, all strings that stay null until set.
 */
package com.tortanor.commissionagent.model.entity;

import com.jess.arms.base.BaseReq;

import java.io.Serializable;

//获取自选号码的参数
public class GroupPhoneNumberReq extends BaseReq implements Serializable {
    public String preOrderId;
    public String productId;
    public String preNumber;
    public String endNumber;
    public String exactNumber;
    public String maxPrePrice;
    public String minPrePrice;
}
