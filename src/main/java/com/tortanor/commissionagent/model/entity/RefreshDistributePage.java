/*
 * Carries an optional trade number for a distribute-page refresh.
 */
package com.tortanor.commissionagent.model.entity;

public class RefreshDistributePage {
    public String tradeNo ;

    public RefreshDistributePage(String tradeNo) {
        this.tradeNo = tradeNo;
    }
    /**
     * The no-argument form leaves tradeNo null.
     */
    public RefreshDistributePage() {
    }
}
