package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;
import java.util.List;

public class OrderPage implements Serializable {
    /**
     * Fields up to description default to "" instead of null, while productId to subTrade start
     * null.
     */
    public String amount = "";//订单本金 ",
    public String id = "";//订单id",
    public String userName = "";//用户Id",
    /**
     * The codes do not follow the flow in order: 0 is review in progress and 6 to 9 mix review and
     * mall states, so never branch on ranges.
     */
    public int status = 0;//订单状态 1 等待支付成功 2 等待支付成功(订单挂起) 3支付成功 4支付失败(退款进行中) 5支付成功(退款完毕) 6代审核（拒绝申请） 0 代审核（处理中） 7 商城订单（拒绝申请） 8商城订单（代审核） 9商城订单（退款完毕）",
    public String createdAt = "";//订单创建时间",
    public String phone = "";//手机号码",
    public String telephoneNo = "";//电信宽带号码",
    public String uim = "";//卡号",
    public int payType = 0;//支付方式 0 系统提供支付 1 无卡代购 2 加号积分",
    public String registerNumber = "";//注册号码",
    public String errorInfo = "";//错误信息",
    public String description = "";//套餐描述",
    public String productId;//商品套餐id
    public String name;//商品套餐名称
    public String comboName;//移动套餐名称
    public String customName;//客户姓名
    public List<Customs> customs;//移动用户信息
    public List<EquityList> equityTrades;//附加权益
    public String broadAccount;//宽带账号
    public String addIntegral;//获得的积分
    public String addGrowthValue;//获得的成长值
    public String titleImage;//标题
    public int comboType;//套餐类型
    public GiftPacket product;
    public String certAddr;//证书地址
    public String idcardCode;//证件信息
    public String subTrade;
}
