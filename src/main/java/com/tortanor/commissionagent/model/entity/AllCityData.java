/*
 * Serializable city record with an int id but a String parentId, so comparing an id with a
 * parentId needs a conversion first.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

//所有城的信息
public class AllCityData implements Serializable{
    public int id;
    public String parentId;
    public String name;
    public String payAddress;
    public String wjfAddress;
    public String fullName;
    public String parent;
}
