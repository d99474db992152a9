/*
 * Wraps one boolean that tells whether a UIM receive succeeded.
 */
package com.tortanor.commissionagent.model.entity;

public class UimReceiveResult {
    public boolean receive;

    public UimReceiveResult(boolean receive) {
        this.receive = receive;
    }
}
