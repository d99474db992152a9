/*
 * Serializable location whose coordinates are strings, while distance and hasOpen are ints.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

public class DistributeUserInfo implements Serializable {
    //经度
    public String longitude;
    //纬度
    public String latitude;

    public int distance;

    public int hasOpen;
}
