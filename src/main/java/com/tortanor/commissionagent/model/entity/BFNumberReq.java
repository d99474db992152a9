package com.tortanor.commissionagent.model.entity;

import com.jess.arms.base.BaseReq;

public class BFNumberReq extends BaseReq {
    public String provinceCode = "";//省市区代码
    public String cityCode = "";//市代码
    public String feature = "";//特点号，从接口获取
    public String pattern = "";//模糊匹配
    public String notNum = "";//含无不含
    public String operator = "";//电信移动联通全网
    public String startPrice = "";//开始价格
    /**
     * endPrice is the only filter with a non-empty default, "1000"; the others start empty.
     */
    public String endPrice = "1000";//结束价格
    public String startLowConsume = "";//开始低消
    public String endLowConsume = "";//结束低消
}
