/*
 * Serializable CRM recharge request that holds a mobile number and an amount.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

public class RechargeTradeByCrmReq implements Serializable {
    public String mobile;
    public String amount;
}
