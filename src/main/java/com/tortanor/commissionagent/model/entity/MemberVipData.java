package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

public class MemberVipData implements Serializable {
    /**
     * The fixed serialVersionUID keeps serialized instances readable while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    public int id;
    public String amount;//本金",
    public String name;//套餐名称",
    public String logoUrl;//": "图标",
    public String type;//代表父类型 0 加号 1 老带新 2 无卡开通",
    public int accountType;//账户类型， 0充值账户 1 代金券 2 加号积分 3.无卡积分",
    public String productCode;//产品类型",
    public String orderWeight;//用户权重",
    public int version;//版本号",
    public String price;//价格
    public String appDescription;
    /**
     * isSelect starts false until it is set.
     */
    public boolean isSelect;//是否选中
}
