/*
 * Serializable pair of counts, countNum and currentDateNum, both kept as strings.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

public class DistributeNumber implements Serializable {
    public String countNum;
    public String currentDateNum;
}
