/*
 * Serializable record of three string fields, all null until something sets them.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

/**
 * 办理宽带时行政地址用到
 */
public class AddressFiber implements Serializable{
    public String dire_no;
    public String pon_type;
    public String is_exists_user;
}
