/*
 * Serializable holder for two base64 strings, both null until assigned.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

public class ComposeImg implements Serializable {
    //    身份证的正面和反面 base64
    public String front;
    public String opposite;
}
