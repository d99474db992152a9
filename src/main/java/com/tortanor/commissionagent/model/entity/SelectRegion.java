/*
 * Pairs a region id with an address text.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

/**
 * 选择地址
 * */
public class SelectRegion implements Serializable {
    public String id;//地区Id
    public String address;//地址

    public SelectRegion(String id, String address) {
        this.id = id;
        this.address = address;
    }

    /**
     * The no-argument form leaves both id and address null.
     */
    public SelectRegion() {
    }
}
