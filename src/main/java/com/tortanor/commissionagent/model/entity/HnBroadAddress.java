/*
 * Serializable address that pairs an addrId with a fullName, both strings.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

//湖南的宽带地址
public class HnBroadAddress implements Serializable {
    public String addrId;
    public String fullName;
}
