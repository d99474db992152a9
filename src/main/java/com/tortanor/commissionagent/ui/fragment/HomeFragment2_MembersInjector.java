/*
 * Sets the two presenters a HomeFragment2 uses, one static method each, by assigning the given
 * OrderPresenter or CommonPresenter to the matching field.
 */
package com.tortanor.commissionagent.ui.fragment;

import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.presenter.OrderPresenter;

public final class HomeFragment2_MembersInjector implements dagger.b_2<HomeFragment2> {
  public static void injectOrderPresenter(HomeFragment2 instance, OrderPresenter orderPresenter) {
    instance.orderPresenter = orderPresenter;
  }

  public static void injectCommonPresenter(HomeFragment2 instance, CommonPresenter commonPresenter) {
    instance.commonPresenter = commonPresenter;
  }
}
