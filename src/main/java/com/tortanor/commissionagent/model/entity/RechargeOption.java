/*
 * Serializable recharge choice that pairs an amount with a price, both strings.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

public class RechargeOption implements Serializable {
    public String amount;
    public String price;
}
