/*
 * Plain customer details in five strings; not Serializable, unlike most of its siblings.
 */
package com.tortanor.commissionagent.model.entity;

public class Customs {
    public String userName;
    public String idcardCode;
    public String phone;
    public String certAddr;
    public String installAddr;
}
