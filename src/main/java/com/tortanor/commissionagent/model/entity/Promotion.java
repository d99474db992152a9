package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

public class Promotion implements Serializable {
    public String id;
    public String phoneNO;//手机号码",
    public String username;//用户名",
    public String realname;//真实姓名",
    public String createdAt;//时间",
    public String realNameStatus;//是否实名认证 0 未认证 1 已认证",
    public String parentUsername;//上级代理账号",
    public String parentName;//上级代理真实姓名",
    /**
     * type is kept as a string so that "00" stays distinct from "0", and note that 1 appears in
     * both code sets.
     */
    public String type;//推广类型 1 加号 2老带新 3无卡开通 00.勾选实名认证 1成为代理"
}
