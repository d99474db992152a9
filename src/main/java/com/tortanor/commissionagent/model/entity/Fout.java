/*
 * Serializable record whose amount, type, relationId and createAt values are all kept as strings.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

//签收记录
public class Fout implements Serializable {
    public String amount;
    public String type;
    public String relationId;
    public String createAt;
}
