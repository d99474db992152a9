/*
 * Serializable holder for the id string of a CRM recharge trade.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

public class RechargeTradeByCrmData implements Serializable {
    public String id;
}
