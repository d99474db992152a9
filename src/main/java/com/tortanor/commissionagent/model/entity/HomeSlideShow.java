/*
 * Serializable slide record with two image strings, imager and imager2, a nested Region, and an
 * appName that starts empty while the other fields start null.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

//轮播图信息
public class HomeSlideShow implements Serializable {
    public String createBy;
    public String title;
    public String itemName;
    public String itemId;
    public String url;
    public String content;
    public String imager;
    public String imager2;
    public String createAt;
    public String status;

    public Region region;
    //需要处理的参数
    public String appName = "";
}
