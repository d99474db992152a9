/*
 * Serializable set of string fields that BroadAddressReq carries; naming mixes camelCase, as in
 * segmId, with snake_case, as in stand_name.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

public class BusinessInfo implements Serializable {
    public String staffCode;
    public String countyId;
    public String accType;
    public String areaCode;
    public String mali52;

    public String stand_name;
    public String segmId;
    public String word;
}
