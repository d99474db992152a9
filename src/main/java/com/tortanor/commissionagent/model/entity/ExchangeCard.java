/*
 * Serializable card-exchange record with customer, card and status fields.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

//换卡
public class ExchangeCard implements Serializable {

    public String id;
    public String uim;
    public String phone;
    /**
     * cercAddr is spelled differently from certAddr in ApplyCardOrderReq and Customs, so the
     * fields cannot be copied across by name.
     */
    public String cercAddr;
    public String idcardCode;
    public String username;
    public String signImage;
    public String createdAt;
    /**
     * realname, name and username are three separate strings.
     */
    public String realname;
    public String name;
    public int status;
    public String amount;
}
