/*
 * Single entry point for launching a payment once the order has been prepared.
 */
package com.tortanor.commissionagent.pay.bestpay;

public interface PayStarter<T> {
    // 发起支付
    void start3();
}
