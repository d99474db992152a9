/*
 * Carries the payment-status answer as the single integer hasPay.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

public class QueryPayStatusData implements Serializable {
    public int hasPay;//0 未支付 1 已经支付",
}
