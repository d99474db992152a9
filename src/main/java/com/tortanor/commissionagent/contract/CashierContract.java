package com.tortanor.commissionagent.contract;

/**
 * The cashier's requests under the name CashierModel implements.
 */
public interface CashierContract {
    interface Model extends com.tortanor.commissionagent.contract.cashier.CashierContract {
    }
}
