/*
 * Plain serializable holder for one address entry, made of three strings: area id, name and id.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

public class HuNanBroadAddress implements Serializable {
    public String areaId;
    public String name;
    public String id;
}
