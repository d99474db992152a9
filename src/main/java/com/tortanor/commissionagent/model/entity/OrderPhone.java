/*
 * Serializable holder for a single phone number string.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

public class OrderPhone implements Serializable {
    public String phoneNumber;
}
