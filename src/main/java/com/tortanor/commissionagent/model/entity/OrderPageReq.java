/*
 * Request that extends BaseReq with order filters: status, phone number, order id and a type list.
 */
package com.tortanor.commissionagent.model.entity;

import com.jess.arms.base.BaseReq;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderPageReq extends BaseReq implements Serializable {
    /**
     * The status starts at "-1" and phoneNO and orderId start empty, but types stays null until a
     * list is assigned.
     */
    public String status = "-1";
    public String phoneNO = "";
    public String orderId = "";
    public ArrayList<String> types;
}
