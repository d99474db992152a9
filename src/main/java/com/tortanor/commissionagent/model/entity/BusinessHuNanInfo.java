package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

public class BusinessHuNanInfo implements Serializable {
    /**
     * Both fields are strings and start null.
     */
    public String address;
    public String areaId;
}
