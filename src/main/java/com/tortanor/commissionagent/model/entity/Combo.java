/*
 * Serializable plan record with a string name, string flow and tellLength values, and an int type.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

public class Combo implements Serializable {
    public String name;
    public String flowLocal;
    public String flowNation;
    public String tellLength;
    public int type;
}
