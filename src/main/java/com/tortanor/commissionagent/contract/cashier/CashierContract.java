package com.tortanor.commissionagent.contract.cashier;

import com.tortanor.commissionagent.model.entity.CashierData;

import io.reactivex.Observable;

/**
 * The cashier's requests (CashierModel): one payment request per pay type, each answering a
 * BaseEntity.
 */
public interface CashierContract {
    Observable payOrderType1(CashierData paySonData);

    Observable payOrderType2(CashierData paySonData);

    Observable payOrderByPayType(CashierData paySonData);

    Observable payOrderWithToken(CashierData paySonData);

    Observable payOrderType3(CashierData paySonData);
}
