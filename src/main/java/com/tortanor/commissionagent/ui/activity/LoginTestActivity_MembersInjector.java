/*
 * Fills a LoginTestActivity's commonPresenter and promptDialog fields. injectMembers pulls one
 * value from each provider per call, presenter before dialog, and gives each to a static helper
 * that writes a single field.
 */
package com.tortanor.commissionagent.ui.activity;

import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LoginTestActivity_MembersInjector implements MembersInjector<LoginTestActivity> {
  private final Provider<CommonPresenter> mPresenterProvider;
  private final Provider<PromptDialog> promptDialogProvider;

  /**
   * The providers are only stored here, so no presenter or dialog is obtained until injectMembers
   * runs.
   */
  public LoginTestActivity_MembersInjector(Provider<CommonPresenter> mPresenterProvider, Provider<PromptDialog> promptDialogProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.promptDialogProvider = promptDialogProvider;
  }

  @Override
  public void injectMembers(LoginTestActivity instance) {
    injectPresenter(instance, mPresenterProvider.get());
    injectDialog(instance, promptDialogProvider.get());
  }

  public static void injectDialog(LoginTestActivity instance, PromptDialog dialog) {
    instance.promptDialog = dialog;
  }

  public static void injectPresenter(LoginTestActivity instance, CommonPresenter presenter) {
    instance.commonPresenter = presenter;
  }
}
