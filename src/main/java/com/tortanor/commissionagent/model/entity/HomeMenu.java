/*
 * Serializable menu entry combining server-supplied fields with an int localUrl.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

// 首页的导航
public class HomeMenu implements Serializable {

    /**
     * 序列ID
     */
    private static final long serialVersionUID = 1L;
    //    通过服务器拿到的资源信息
    public String appName;
    public int id;
    public String appDescription;
    public String icon;
    public String url;
//    保底地址 ，固定
    public int localUrl;

    /**
     * Sets only appName and localUrl, leaving id at 0 and appDescription, icon and url null.
     */
    public HomeMenu(String appName, int localUrl) {
        this.appName = appName;
        this.localUrl = localUrl;
    }
}
