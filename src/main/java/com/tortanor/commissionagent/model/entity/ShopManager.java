/*
 * Serializable summary of one shop manager: id, real name, shop address and photo, monthly and
 * total trade counts, and phone.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

public class ShopManager implements Serializable {
    public String id;
    public String realname;//真实姓名",
    public String shopAddress;
    public String shopPhoto;
    public int tradeMonth;//月成交量",
    public int tradeCount;//成交总量"
    public String phoneno;
}
