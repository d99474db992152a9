/*
 * Serializable carrier of four string values, held by BroadAddress in its host field.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

/**
 * 办理宽带时行政地址用到
 */
public class AddressHost implements Serializable{
    public String sign;
    public String staffCode;
    public String phoneCode;
    public String url;
}
