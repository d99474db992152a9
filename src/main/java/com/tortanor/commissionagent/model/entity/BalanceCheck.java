/*
 * Serializable result that pairs an int returnStatus with a result string.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

public class BalanceCheck implements Serializable {
    public int returnStatus;
    public String result;
}
