/*
 * Phone number search request that extends BaseReq with filters for status, price range, prefix,
 * keyword, digit pattern and pool.
 */
package com.tortanor.commissionagent.model.entity;

import com.jess.arms.base.BaseReq;

import java.io.Serializable;

public class PhoneNumberReq extends BaseReq implements Serializable {
    /**
     * None of these filters has a default, so each one stays null unless the caller assigns it.
     */
    public String status;//未使用状态传0,
    public String minprePrice;//最小价格,
    public String maxprePrice;//最大价格,
    public String prenumber;//省份号码,
    public String keyword;//靓号 -1 333 444 555 666 777 888 999 0000,
    public String beautiful;//包含0~9,
    public String productId;//号池Id,
}
