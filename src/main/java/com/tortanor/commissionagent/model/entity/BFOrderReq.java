/*
 * Order request extending BaseReq; phoneId is a String, while comboId and addressId are ints.
 */
package com.tortanor.commissionagent.model.entity;

import com.jess.arms.base.BaseReq;

public class BFOrderReq extends BaseReq {
    public String phoneId;
    public int comboId;
    public String comboName;
    public String comboDesc;
    public int addressId;
}
