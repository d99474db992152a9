/*
 * Subclass of BroadBandLevel that passes its spec id and name unchanged to the parent constructor.
 */
package com.tortanor.commissionagent.model.entity;

public class SyBroadBandLevel extends BroadBandLevel {

    public SyBroadBandLevel(String prodSpecId, String prodSpecName) {
        super(prodSpecId, prodSpecName);
    }
}
