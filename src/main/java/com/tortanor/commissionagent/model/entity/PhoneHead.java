/*
 * Serializable holder for a list of head strings and one default head.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;
import java.util.List;

public class PhoneHead implements Serializable {
    public List<String> phoneHeads;
    public String defaultHead;
}
