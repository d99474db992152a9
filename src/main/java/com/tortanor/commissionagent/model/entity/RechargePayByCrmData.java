/*
 * Serializable holder for the orderHtml string of a CRM recharge payment.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

public class RechargePayByCrmData implements Serializable {
    public String orderHtml;
}
