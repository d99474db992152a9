/*
 * Save request that mirrors BFAddress's editable fields but has id as a String and no hasDefault
 * or userId.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

public class BFAddressSaveReq implements Serializable {
    public String id;
    public String acceptUser;
    public String phone;
    public String address;
    public String detailAddress;
}
