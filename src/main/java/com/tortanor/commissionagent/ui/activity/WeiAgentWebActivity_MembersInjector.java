/*
 * Sets a WeiAgentWebActivity's cashierPresenter field: each injectMembers call takes one presenter
 * from the provider and writes it through the static helper; this activity receives no dialog from
 * here.
 */
package com.tortanor.commissionagent.ui.activity;

import com.tortanor.commissionagent.presenter.CashierPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class WeiAgentWebActivity_MembersInjector implements MembersInjector<WeiAgentWebActivity> {
  private final Provider<CashierPresenter> presenterProvider;

  public WeiAgentWebActivity_MembersInjector(Provider<CashierPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(WeiAgentWebActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(WeiAgentWebActivity instance, CashierPresenter presenter) {
    instance.cashierPresenter = presenter;
  }
}
