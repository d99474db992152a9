/*
 * Serializable holder for one recharge amount string.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

public class RechargeHistory implements Serializable {
   public String amount;
}
