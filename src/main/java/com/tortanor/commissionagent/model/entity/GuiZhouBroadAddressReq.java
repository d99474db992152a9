/*
 * Serializable query in which address and areaId default to empty strings, while
 * nearbyCustomerName, nearbyNumber and parentAddressId stay null.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

//贵州宽带地址获取,宽带地址
public class GuiZhouBroadAddressReq implements Serializable {
    public String address = "";
    public String nearbyCustomerName;
    public String nearbyNumber;
    public String parentAddressId;
    public String areaId = "";
}
