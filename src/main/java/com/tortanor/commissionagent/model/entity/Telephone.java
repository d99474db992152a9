/*
 * Serializable holder for a single NUMBER string.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

public class Telephone implements Serializable {
   public String NUMBER;
}
