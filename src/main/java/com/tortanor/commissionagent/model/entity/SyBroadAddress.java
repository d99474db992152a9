/*
 * Broadband address entry with detail text, standard address id and name, in upper-case fields.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

public class SyBroadAddress implements Serializable {
    public String ADDRESSDETAIL;
    public String STANDARDADDRESSID;
    public String ADDRESSNAME;
}
