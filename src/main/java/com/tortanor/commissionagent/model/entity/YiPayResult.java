/*
 * Serializable holder of payment-result strings, such as price, dates and callback, with no
 * behaviour of its own.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

public class YiPayResult implements Serializable {
    public String id;
    public String merchantid;
    public String name;
    public String price;
    public String createAt;
    public String endDate;
    public String callback;
}
