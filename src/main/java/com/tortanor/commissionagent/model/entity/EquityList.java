/*
 * Serializable equity entry; price is a string, remark defaults to empty, and isSelect starts
 * false, so nothing is chosen at first.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

public class EquityList implements Serializable {
    public int id;
    public String startTime;
    public String endTime;
    public String price;
    public String equityName;

    public String remark = "";
    public String image;
    public String name;
    public boolean isSelect = false;
}
