/*
 * Serializable saved address with int ids; hasDefault is an int flag, and BFOrderDetailData embeds
 * one of these.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

public class BFAddress implements Serializable {
    public int id;
    public String acceptUser;
    public String phone;
    public String address;
    public String detailAddress;
    public int hasDefault;
    public int userId;
}
