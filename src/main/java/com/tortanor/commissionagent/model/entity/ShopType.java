/*
 * One shop type entry with ids, region code, name and an isSelect flag.
 */
package com.tortanor.commissionagent.model.entity;

public class ShopType {
    public String id = "";
    public String parentId = "";
    public String typeId;
    public String regionCode;
    public String name;
    public boolean isSelect;
}
