/*
 * Holds one id string, supplied through its only constructor.
 */
package com.tortanor.commissionagent.model.entity;

public class HomeNoticeDetail {
    public String id;

    public HomeNoticeDetail(String id) {
        this.id = id;
    }
}
