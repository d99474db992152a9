/*
 * Serializable level entry built from a code and a name, with an optional Class.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

//宽带地址的级别
public class BroadBandLevel implements Serializable {
    public String name;
    public String code;
    /**
     * Stays Object.class when the two-argument constructor is used.
     */
    public Class clazz = Object.class;
    /**
     * parentId and areaId start empty, not null.
     */
    public String parentId = "";
    public String areaId = "";

    /**
     * The argument order is code then name, the reverse of the field declarations.
     */
    public BroadBandLevel(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public BroadBandLevel(String code, String name, Class clazz) {
        this.code = code;
        this.name = name;
        this.clazz = clazz;
    }
}
