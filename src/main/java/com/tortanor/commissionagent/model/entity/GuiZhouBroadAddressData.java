/*
 * Serializable address entry with the same three fields as GuiZhouBroadAddress, plus subareaId,
 * infoPointLabel and an isSelect flag that starts false.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

public class GuiZhouBroadAddressData implements Serializable {
    public String parentAddressId; //4 --8
    public String areaId; //2
    public String address; //6
    public String subareaId; //5
    public String infoPointLabel; //9
    public boolean isSelect;
}
