/*
 * Declares the injection entry points for a set of order, card, payment and BF number screens,
 * with one void inject overload per activity or fragment type. DaggerActivityComponent implements
 * it: each call fills the passed screen's fields from that component's providers, so a screen must
 * call inject with itself before it reads those fields. Java chooses the overload from the
 * argument's static type, so a screen passed as a supertype would match none of these methods.
 */
package com.tortanor.commissionagent.di.component;

import com.tortanor.commissionagent.ui.activity.AllHouseWiFiAddedActivity;
import com.tortanor.commissionagent.ui.activity.ApplyCardActivity;
import com.tortanor.commissionagent.ui.activity.BFNumberDetailActivity;
import com.tortanor.commissionagent.ui.activity.BFNumberHomeActivity;
import com.tortanor.commissionagent.ui.activity.BFNumberOrderActivity;
import com.tortanor.commissionagent.ui.activity.BFOrderDetailActivity;
import com.tortanor.commissionagent.ui.activity.CheckIdCardActivity;
import com.tortanor.commissionagent.ui.activity.DistributeOrderActivity;
import com.tortanor.commissionagent.ui.activity.DuplicateCardAddedActivity;
import com.tortanor.commissionagent.ui.activity.DuplicateCardAddedActivity2;
import com.tortanor.commissionagent.ui.activity.GetMoneyActivity;
import com.tortanor.commissionagent.ui.activity.MemberVipUpActivity;
import com.tortanor.commissionagent.ui.activity.OrderDetailActivity;
import com.tortanor.commissionagent.ui.activity.PayCodeActivity;
import com.tortanor.commissionagent.ui.activity.PaymentPhoneActivity;
import com.tortanor.commissionagent.ui.activity.PreparePhoneActivity;
import com.tortanor.commissionagent.ui.activity.ProductStagesActivity;
import com.tortanor.commissionagent.ui.activity.ShopReportActivity;
import com.tortanor.commissionagent.ui.activity.TelephoneBandwidthAddedActivity;
import com.tortanor.commissionagent.ui.fragment.BFOrderListFragment;
import com.tortanor.commissionagent.ui.fragment.DistributeOrderPageListFragment;

/**
 * Adding a screen here also needs a matching inject method in DaggerActivityComponent, because
 * that class implements every method of this interface.
 */
public interface ActivityComponent2 {
    void inject(ApplyCardActivity activity);

    void inject(DistributeOrderActivity activity);

    void inject(PreparePhoneActivity activity);

    void inject(CheckIdCardActivity activity);

    void inject(PaymentPhoneActivity activity);

    void inject(GetMoneyActivity activity);

    void inject(OrderDetailActivity activity);

    void inject(ShopReportActivity activity);

    void inject(PayCodeActivity activity);

    /**
     * Two entries take fragments rather than activities; their implementations set the presenter
     * through the fragment base injector.
     */
    void inject(DistributeOrderPageListFragment fragment);

    void inject(MemberVipUpActivity activity);

    void inject(ProductStagesActivity activity);

    void inject(DuplicateCardAddedActivity activity);

    void inject(TelephoneBandwidthAddedActivity activity);

    void inject(AllHouseWiFiAddedActivity activity);

    void inject(BFNumberHomeActivity activity);

    void inject(BFNumberDetailActivity activity);

    void inject(BFNumberOrderActivity activity);

    void inject(BFOrderListFragment fragment);

    void inject(BFOrderDetailActivity activity);

    void inject(DuplicateCardAddedActivity2 activity);

}
