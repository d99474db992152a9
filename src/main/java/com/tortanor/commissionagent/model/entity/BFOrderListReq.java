package com.tortanor.commissionagent.model.entity;

import com.jess.arms.base.BaseReq;

public class BFOrderListReq extends BaseReq {
    /**
     * status is a String; the codes in the trailing comment go in as text.
     */
    public String status;//-1 全部订单 0 待支付 1分拣中 2 隔天配送 3当天配送（刷新那个） 4已配送 5已取号
}
