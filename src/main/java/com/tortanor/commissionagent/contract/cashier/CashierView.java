package com.tortanor.commissionagent.contract.cashier;

import com.tortanor.commissionagent.contract.common.CommonView;

/** The view of the cashier screen. */
public interface CashierView extends CommonView {
}
