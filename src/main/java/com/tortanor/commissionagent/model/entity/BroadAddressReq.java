/*
 * Serializable request combining a BroadAddress and a BusinessInfo with signMac and provCode
 * strings.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

public class BroadAddressReq implements Serializable {
    public BroadAddress address;
    public BusinessInfo businessInfo;
    public String signMac;
    public String provCode;
}
