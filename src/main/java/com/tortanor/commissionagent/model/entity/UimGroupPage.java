/*
 * Pairs a UIM group id with its integer hasReceived value, both set at construction.
 */
package com.tortanor.commissionagent.model.entity;

public class UimGroupPage {
    public String groupId;
    public int hasReceived;

    public UimGroupPage(String groupId, int hasReceived) {
        this.groupId = groupId;
        this.hasReceived = hasReceived;
    }
}
