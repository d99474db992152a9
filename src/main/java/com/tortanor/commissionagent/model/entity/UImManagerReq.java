/*
 * UIM listing request that adds a group id and an integer type filter to BaseReq.
 */
package com.tortanor.commissionagent.model.entity;

import com.jess.arms.base.BaseReq;

import java.io.Serializable;

public class UImManagerReq extends BaseReq implements Serializable {
    public String groupId;
    public int type;//1 全部 2 企业，3 未领取，4 已领取
}
