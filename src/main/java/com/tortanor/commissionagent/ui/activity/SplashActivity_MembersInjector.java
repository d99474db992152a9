/*
 * Fills a SplashActivity's commonPresenter and loadingDialog fields. injectMembers asks the
 * presenter provider first and the dialog provider second, once each per call, and hands each
 * value to a static helper that writes one field.
 */
package com.tortanor.commissionagent.ui.activity;

import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<CommonPresenter> mPresenterProvider;

  private final Provider<PromptDialog> loadingDialogProvider;

  public SplashActivity_MembersInjector(Provider<CommonPresenter> mPresenterProvider,
      Provider<PromptDialog> loadingDialogProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.loadingDialogProvider = loadingDialogProvider;
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    injectPresenter(instance, mPresenterProvider.get());
    injectDialog(instance, loadingDialogProvider.get());
  }

  public static void injectPresenter(SplashActivity instance, CommonPresenter presenter) {
    instance.commonPresenter = presenter;
  }

  public static void injectDialog(SplashActivity instance, PromptDialog dialog) {
    // The dialog lands in loadingDialog, matching the provider's name rather than the promptDialog
    // field used by most other activities.
    instance.loadingDialog = dialog;
  }
}
