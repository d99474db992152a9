/*
 * Holds the fields Gson parses from a WeChat Pay response.
 */
package com.tortanor.commissionagent.model.entity;

import com.google.gson.annotations.SerializedName;

public class WxPayResponseData {

    public String appid;
    public String partnerid;
    public String prepayid;
    /**
     * "package" is a reserved Java keyword, so this annotation maps that JSON key onto newpackage.
     */
    @SerializedName(value = "package")
    public String newpackage;
    public String noncestr;
    public String timestamp;
    public String sign;
}
