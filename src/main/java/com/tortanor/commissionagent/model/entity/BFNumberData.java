/*
 * Serializable number listing; operator is an int, while price and lowConsume are strings and need
 * parsing before numeric use.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

/**
 * 冰封号码
 */
public class BFNumberData implements Serializable {
    public int operator;
    public String mobileNumber;
    public String price;
    public String feather;
    public String lowConsume;
    public String teleType;
    public String province;
    public String city;
}
