/*
 * Wraps a Gson JsonObject, passed to the constructor and exposed as the data field.
 */
package com.tortanor.commissionagent.model.entity;

import com.google.gson.JsonObject;

public class NoticeRead {
    public JsonObject data;

    public NoticeRead(JsonObject data) {
        this.data = data;
    }
}
