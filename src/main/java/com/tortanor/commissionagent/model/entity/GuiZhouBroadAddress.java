/*
 * Serializable address item with areaId, address and parentAddressId strings.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

//    选择地址所需
public class GuiZhouBroadAddress implements Serializable {
    public String areaId;
    public String address;
    public String parentAddressId;
}
