package com.tortanor.commissionagent.contract.cashier;

/** Marks the cashier's presenter. */
public interface CashierContract2 {
}
