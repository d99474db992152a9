/*
 * Serializable attachment entry that GiftPacket lists in attachItemList; subCode here is a String.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

public class Attachs implements Serializable {
    public String code;
    public String name;
    public int channel;
    public int type;
    public String subCode;
}
