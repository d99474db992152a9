package com.tortanor.commissionagent.contract;

import com.tortanor.commissionagent.contract.common.CommonView;

/**
 * The view of the order screens.
 */
public interface OrderContract {
    interface View extends CommonView {
    }
}
