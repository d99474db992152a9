package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

public class PhoneNumber implements Serializable {
    public String id;//: 号码
    public String number;//: 号码
    public Long poolId;//号池Id",
    public String status;//号码状态 0:未使用,1:已占用,2:已删除",
    public String type;//类型 10000虚拟号
    /**
     * prePrice and price default to "0", so an unset price reads as zero.
     */
    public String prePrice = "0";//预存
    public String price = "0";//实际价格
    public String sign;//其他附带信息（羚派）
    public String minCombo;//: 最低消费
    public int checkType;//是否是靓号 0 正常 1 靓号
    public String poolName = "";//号池名称
    public String phoNumId = "";//号码真实ID
    public String createdAt;//创建时间",
    public String message;//消息
    /**
     * lanId defaults to "", which matches neither "0" nor "1".
     */
    public String lanId = "";//判断是宽带还是固话  0 宽带，1 固话
}
