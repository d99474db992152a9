/*
 * Pairs a list position with a message string; both are set once by the constructor.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

public class NotPassMsg implements Serializable {
    public int index;//position
    public String msg;

    public NotPassMsg(int index, String msg) {
        this.index = index;
        this.msg = msg;
    }
}
