/*
 * Minimal response shape with an int status and a message; not Serializable.
 */
package com.tortanor.commissionagent.model.entity;

public class BaseHttpResp {
    public int status;

    public String message;
}
