/*
 * Paging request for shop managers that adds the notphoto and order options to BaseReq, both empty
 * by default.
 */
package com.tortanor.commissionagent.model.entity;

import com.jess.arms.base.BaseReq;

import java.io.Serializable;

public class ShopManagerReq extends BaseReq implements Serializable {
    /**
     * notphoto 是否需要头像,空传all
     * order asc升序,desc降序
     * */
    public String notphoto = "";
    public String order = "";
}
