/*
 * Request for a portrait comparison that carries order ids, the ID card details with their images,
 * product, amount, contact phone and the row index of the item.
 */
package com.tortanor.commissionagent.model.entity;

public class PortraitComparisonReq {
    public String orderId;
    public String preOrderId;

    public String name;
    public String certDep;
    public String certAddr;
    public String idcardImage;
    public String images;

    public String productId;
    public String amount;
    public String birthday;
    public String idcardCode;
    public String nationality;

    public String expDate;
    public String effDate;
    /**
     * sex is an int coded as 1 or 2, while every other identity field here is a string.
     */
    public int sex; //            "sex": "1 : 男 2 : 女",
    public String phone;

    public int index;//列表中的index

}
