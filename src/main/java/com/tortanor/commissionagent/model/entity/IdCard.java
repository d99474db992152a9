package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

public class IdCard implements Serializable {
    public String address;//地址
    public String birthday;//出生日期
    public String idCardNo;//证件号码
    public String name;//:姓名
    public String sex;//:性别
    public String nation;//:民族",
    public String country;//:国籍
    /**
     * expDate and validDate are yyyyMMdd strings, for example 20301231, and nothing here checks
     * the format.
     */
    public String expDate;//:证件有效期,格式yyyyMMdd",
    public String validDate;//:证件生效时间,格式yyyyMMdd
    public String author;//:签发机关
    public String image;//:头像的Base64编码",
}
