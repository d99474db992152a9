package com.tortanor.commissionagent.contract;

import com.tortanor.commissionagent.contract.common.CommonView;

/**
 * The view of the screens that take a payment.
 */
public interface PayContract {
    interface View extends CommonView {
    }
}
