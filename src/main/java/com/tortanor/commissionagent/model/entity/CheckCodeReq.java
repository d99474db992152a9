package com.tortanor.commissionagent.model.entity;

import com.jess.arms.base.BaseReq;

//承接套餐查询码
public class CheckCodeReq extends BaseReq {
    //    授权码
    public String authCode;
    //    授权码时间
    public String authExpired;
    //    号码
    public String phoneNumber;
    //the order number in crm
    public String indentNbr;
    //    indentName
    public String indentName;
    //    预下单的id
    public String preOrderId;
}
