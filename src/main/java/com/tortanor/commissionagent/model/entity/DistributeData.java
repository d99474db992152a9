/*
 * Serializable delivery record with customer contact, order and coordinate fields.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

public class DistributeData implements Serializable {
    public int id;
    public String contactAddress;
    public String reservationPhone;
    public int localId;
    public String customName;
    public String idCardCode;
    public String phone;
    public String tradeNo;
    public String createdAt;
    /**
     * statu is a String and status is an int; they are separate fields, so setting one leaves the
     * other unchanged.
     */
    public String statu;
    public int status;
    public String comboInstructions;
    /**
     * These three text fields start with a placeholder string instead of null, so they hold text
     * even if never assigned.
     */
    public String remark = "暂无";
    public String receiptRemark = "暂无";
    public String receiptScheduledTime = "暂无";
    public String cableStaffCode;
    public double latitude;
    public double longitude;

}
