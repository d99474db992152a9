/*
 * Serializable number entry with string prices; poolName defaults to empty, so it is not null
 * unless reassigned.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

//获取到的自选号码
public class GroupsPhoneNumber implements Serializable {
    public String id;
    public String number;
    public String price;
    public String prePrice;
    public String minCombo;
    public String poolName = "";
}
