/*
 * Serializable response shape that carries an int error field instead of status, plus a message.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

public class BaseHttpResponse implements Serializable {
    public int error;

    public String message;
}
