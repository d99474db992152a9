package com.tortanor.commissionagent.model.entity;

import com.google.gson.m;

public class NoticeRead {
    public m data;

    /**
     * It stores the given data reference as it is, with no copy or check.
     */
    public NoticeRead(m data) {
        this.data = data;
    }
}
