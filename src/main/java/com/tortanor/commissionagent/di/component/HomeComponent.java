/*
 * Declares inject entry points for the home fragments, the order-list fragments and the product or
 * menu screens, with one overload per screen type, so each screen can pass itself in to have its
 * fields filled.
 */
package com.tortanor.commissionagent.di.component;

import com.tortanor.commissionagent.ui.activity.DuplicateCardOrBroadAddedListActivity;
import com.tortanor.commissionagent.ui.activity.HomeMenuDetailActivity;
import com.tortanor.commissionagent.ui.activity.PortabilityProductActivity;
import com.tortanor.commissionagent.ui.activity.ProductActivity;
import com.tortanor.commissionagent.ui.activity.ProductNumPortabilityListActivity;
import com.tortanor.commissionagent.ui.activity.ProductPrepareCardActivity;
import com.tortanor.commissionagent.ui.fragment.HomeFragment;
import com.tortanor.commissionagent.ui.fragment.HomeFragment2;
import com.tortanor.commissionagent.ui.fragment.OrderPageListFragment;
import com.tortanor.commissionagent.ui.fragment.OrderPageListFragment2;
import com.tortanor.commissionagent.ui.fragment.OrderPagePhoneRechargeListFragment;

/**
 * Any implementing class must provide every overload; Java resolves the call from the argument's
 * static type, so HomeFragment and HomeFragment2 need separate entries.
 */
public interface HomeComponent {
    void inject(HomeFragment fragment);

    void inject(HomeFragment2 fragment);

    void inject(OrderPageListFragment fragment);

    void inject(OrderPageListFragment2 fragment);

    void inject(OrderPagePhoneRechargeListFragment fragment);

    void inject(ProductActivity activity);

    void inject(ProductPrepareCardActivity activity);

    void inject(HomeMenuDetailActivity activity);

    void inject(DuplicateCardOrBroadAddedListActivity activity);

    void inject(ProductNumPortabilityListActivity activity);

    void inject(PortabilityProductActivity activity);
}
