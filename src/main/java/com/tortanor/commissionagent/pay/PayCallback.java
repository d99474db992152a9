/*
 * Contract for receiving the outcome of a payment, typed to a PayResult subtype.
 */
package com.tortanor.commissionagent.pay;

import com.tortanor.commissionagent.pay.entity.PayResult;

public interface PayCallback<T extends PayResult> {

    void onPaySuccess(T payResult);

    void onPayFailure(T payResult);
}
