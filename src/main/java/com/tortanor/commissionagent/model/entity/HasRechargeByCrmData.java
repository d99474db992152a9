/*
 * Serializable pair of a boolean flag and a float lowRecharge amount.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

    //缴费开场
public class HasRechargeByCrmData implements Serializable {
    public boolean hasRechargeByCrm;
    public float lowRecharge;
}
