/*
 * Generic status reply with an id, a status code, an error code and text fields.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

public class Status implements Serializable {
    public int id;
    public int status;
    public int error;
    /**
     * message and data start as empty strings, but msg stays null until set.
     */
    public String message = "";
    public String data = "";
    public String msg;
}
