/*
 * Sets a RegisterActivity's commonPresenter field: each injectMembers call takes one presenter
 * from the provider and writes it through the static helper; this activity receives no dialog from
 * here.
 */
package com.tortanor.commissionagent.ui.activity;

import com.tortanor.commissionagent.presenter.CommonPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public RegisterActivity_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    injectPresenter(instance, mPresenterProvider.get());
  }

  public static void injectPresenter(RegisterActivity instance, CommonPresenter presenter) {
    instance.commonPresenter = presenter;
  }
}
