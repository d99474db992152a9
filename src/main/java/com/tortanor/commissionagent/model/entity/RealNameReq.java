/*
 * Real-name submission request that gathers the person's identity data, the shop's name, address,
 * area and location, and the photos and signature images, along with the current user's id.
 */
package com.tortanor.commissionagent.model.entity;

import com.tortanor.commissionagent.data.UserRepository;

import java.io.Serializable;

public class RealNameReq implements Serializable {
    public String realname = "";
    /**
     * Each new instance reads the id from the stored user at construction time, so it holds that
     * user's id when the object is built, not when it is sent.
     */
    public String userId = new UserRepository().getUser().realmGet$id();
    public String avatar = "";
    /**
     * act defaults to "realName" and isOcr to 0, and most string fields start as "".
     */
    public String act = "realName";//realName 实名操作
    public String shopName = "";//营业名称
    public String shopAddress = "";//营业地址
    public String idcardCode = "";//身份证号码
    public String longitude = "";//微型地址经度
    public String phoneNO = "";
    public String latitude = "";//微型地址火星经度
    public String shopArea;//区域id
    public String shopPhoto = "";//营业执照
    public String key = "";
    public String name = "";//姓名
    public String certDep = "";//签发机关
    public String certAddr = "";//证件地址
    public String idcardImage = "";//证件正面
    public String images = "";//证件背面
    public String birthday = "";//出生日期
    public String nationality = "";//国籍
    public String signImage = "";//手写签名
    public String agreementPhoto = "";//协议照片
    public String remark = "";
    public int isOcr = 0;//是否是ccr实名认证0
    public String authenticationType = "";//统一下发认证类型
    /**
     * sex, effDate, expDate, businessPhoto, channelTypeId and shopArea have no default and stay
     * null until set.
     */
    public String sex;//性别
    public String effDate;//开始时间
    public String expDate;//到期时间
    /**
     * Each request gets its own new UserIdCard rather than sharing one.
     */
    public UserIdCard userIdCard = new UserIdCard();
    public String businessPhoto;//营业现场照片
    public String channelTypeId;//渠道类型
}
