/*
 * BaseReq subclass whose four filter strings default to empty, so they are not null unless
 * reassigned.
 */
package com.tortanor.commissionagent.model.entity;

import com.jess.arms.base.BaseReq;

//签收记录参数
public class DistributorReq extends BaseReq {
    public String order = "";
    public String sort = "";
    public String endTime = "";
    public String startTime = "";
}
