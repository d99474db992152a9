/*
 * Serializable package description nesting a Combo, a Region and a list of Attachs.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;
import java.util.List;

public class GiftPacket implements Serializable {
    /**
     * Name, id, description, amount and titleImage default to empty, while phone, addIntegral and
     * productTrait stay null; virtualSales and realSales are separate int counts.
     */
    public String name = "";
    public String id = "";
    public String description = "";
    public String amount = "";
    public String phone;
    public String addIntegral;
    public Combo combo;
    public Region region;
    public String productTrait;
    public int virtualSales;
    public int realSales;
    public String titleImage = "";
    public List<Attachs> attachItemList;

}
