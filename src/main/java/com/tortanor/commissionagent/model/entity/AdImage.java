/*
 * Serializable holder for an ad image's id, title, url and imager. The itemName, appName and
 * itemId fields default to empty strings instead of null.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

/**
 * 广告图片
 */
public class AdImage implements Serializable {
    public String id;
    public String title;
    public String url;
    public String imager;
/*    图片的信息*/
    public String itemName="";
    public String appName = "";
    public String itemId = "";
}
