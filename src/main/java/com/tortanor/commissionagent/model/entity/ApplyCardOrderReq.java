/*
 * Request body, extending BaseReq, that gathers customer identity, install address, product,
 * payment and location data into one flat object. The first group of strings defaults to empty, so
 * an unfilled field holds "" rather than null; most later fields have no initializer and start
 * null or zero. The collections are created eagerly, so callers can add to salesPromoters, product
 * and subTrades without a null check.
 */
package com.tortanor.commissionagent.model.entity;

import com.jess.arms.base.BaseReq;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//提交号码到服务器
public class ApplyCardOrderReq extends BaseReq implements Serializable {
    public String orderId = "";
    public String amount = "";
    public String phone = "";
    public String uim = "";
    public String devicecode = "";
    /**
     * payType and platform default to the string "0", not an int, so they stay text.
     */
    public String payType = "0";
    public String name = "";
    public String idcardCode = "";
    public String certAddr = "";
    public Map<String, String> salesPromoters = new HashMap<>();
    public String platform = "0";
    public String enterpriseCode; //归属营业厅编码
    public String certDep; //卡证发放部门CertDep
    public String checkHead; //稽核员
    public String countyId; //县号
    public String bespeakDate; //预约时间
    //下面是号码订购下单字段
    public String effDate;//生效时间
    public String installAreaId;//安装区域
    public String installAddr;//安装地址
    public int sex;//性别
    public String nationality;//民族
    public String idcardImage;//身份证base64
    public String description;//描述
    public Map<String, String> product = new HashMap<>();//多属性用法
    public String images;
    public String expDate;//证件有效期
    //下面的是补费下单需要加的字段
    public String telephoneNo;
    public String broadAccount;
    public String marketingRate;
    public String terminalTypeCode;
    /**
     * A single SubTrade is created eagerly, separate from the subTrades list of SubTradeData
     * below, which can hold several.
     */
    public SubTrade subTrade2 = new SubTrade();
    //    套餐字段
    public String productId;
    public List<SubTradeData> subTrades = new ArrayList<>();
    public String registerNumber;
    /**
     * effectTime starts at 0, and userType further down starts at 1, when the caller does not set
     * them.
     */
    public int effectTime = 0;
    public String pdTradeNo;
    public String cableStaffCode;
    public int checkImage;
    public String boxBrandCode;
    public String boxMac;
    public String changeBroadAccount;
    //    学生信息
    public String studentNO;
    public String schoolCode;
    public String studentPhone;

    //    终端串码
    public int cardNum;
    public String preOrderId;
    public String installBureauCode;
    public String installBoxBrandName;
    public String signImage;

    //    订购缴费
    public String installAddrCode;
    public int userType = 1;
    public String staffCableCodes;
    public String downloadSpeed;
    public String uploadSpeed;
    public double latitude;
    public double longitude;
    /**
     * equityIds has no initializer, so it stays null unless assigned, unlike subTrades.
     */
    public List<String> equityIds;
    public String keyIdCardImg;
    public String key;
    /**
     * Declared as Object with an empty-string default, so it can hold either a string or another
     * structure.
     */
    public Object imagesKey = "";

    public String signImageFilePath;
    public int subCode;

    /**
     * Int flag that defaults to 0.
     */
    public int haveNumPortability=0;
}
