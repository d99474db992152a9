/*
 * Extends Status with a payToken string that starts empty.
 */
package com.tortanor.commissionagent.model.entity;

public class PayTokenStatus extends Status {
    public String payToken = "";
}
