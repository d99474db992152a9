/*
 * Wraps a single MemberVipData, passed to the constructor and exposed as the public data field.
 */
package com.tortanor.commissionagent.model.entity;

public class MemberComboVipData {
    public MemberVipData data;

    public MemberComboVipData(MemberVipData data) {
        this.data = data;
    }
}
