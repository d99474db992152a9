/*
 * Request type that extends BaseReq and adds no fields of its own.
 */
package com.tortanor.commissionagent.model.entity;

import com.jess.arms.base.BaseReq;

import java.io.Serializable;

public class PromotionReq extends BaseReq implements Serializable {
}
