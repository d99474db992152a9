/*
 * Serializable order summary whose fields are all strings, including ids, price and status, so
 * callers compare or parse them as text. Unlike BFOrderDetailData, address here is a plain string,
 * not a BFAddress object.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

public class BFOrderData implements Serializable {
    public String id;//分销订单id
    public String phoneNum;//冰冻号码
    public String phoneCity;//号码城市
    public String operator;//运营商
    public String price;//价格
    public String lowConsume;//低消
    public String teleType;//号码类型
    public String comboId;
    public String comboName;//套餐名
    public String comboDesc;//套餐副名
    public String createAt;
    public String updateAt;
    public String orderNo;
    public String status;//订购状态
    public String expressName;//快递公司名
    public String expressNo;//快递订单号
    public String addressId;
    public String deliverDate;

    public String address;//收货地址


}
