/*
 * Fills an ApplyCardActivity's presenter and dialog fields from two providers. injectMembers asks
 * each provider once per call, presenter first and dialog second, and hands each value to a static
 * helper that writes one field; callers already holding an object can use a helper on its own.
 */
package com.tortanor.commissionagent.ui.activity;

import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ApplyCardActivity_MembersInjector implements MembersInjector<ApplyCardActivity> {
  private final Provider<CommonPresenter> mPresenterProvider;
  private final Provider<PromptDialog> promptDialogProvider;

  public ApplyCardActivity_MembersInjector(Provider<CommonPresenter> mPresenterProvider, Provider<PromptDialog> promptDialogProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.promptDialogProvider = promptDialogProvider;
  }

  @Override
  public void injectMembers(ApplyCardActivity instance) {
    injectPresenter(instance, mPresenterProvider.get());
    injectDialog(instance, promptDialogProvider.get());
  }

  public static void injectDialog(ApplyCardActivity instance, PromptDialog dialog) {
    // The dialog goes into the field named loadingDialog2, so renaming that field in the activity
    // means changing this assignment too.
    instance.loadingDialog2 = dialog;
  }

  public static void injectPresenter(ApplyCardActivity instance, CommonPresenter presenter) {
    instance.commonPresenter = presenter;
  }
}
