/*
 * Builds the form parameters of a broadband address lookup.
 */
package com.tortanor.commissionagent.model.entity;

import com.tortanor.commissionagent.data.UserRepository;

import java.io.Serializable;

public class SYBroadAddressReq implements Serializable {
    public  String SECRETID = "YOUR_SECRET_ID";
    public int GRADE = 6;
    /**
     * CityID is read from the stored user's parentAreaId once, when the object is built.
     */
    public int CityID = new UserRepository().getUser().realmGet$parentAreaId();//地区id
    public String ADDRESSID = "";
    public String NAME = "";
    public int TYPE = 3;

    /**
     * Joins the six fields as key=value pairs with "&" in a fixed order. For example, CityID 100
     * with empty ADDRESSID and NAME ends in "&GRADE=6&CityID=100&ADDRESSID=&NAME=&TYPE=3".
     */
    public String getParmeterStr() {
        return "SECRETID=" + SECRETID + "&GRADE=" + GRADE + "&CityID=" + CityID + "&ADDRESSID=" + ADDRESSID + "&NAME=" +NAME + "&TYPE=" + TYPE;
    }
}
