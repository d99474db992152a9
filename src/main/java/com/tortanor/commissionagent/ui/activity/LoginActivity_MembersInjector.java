/*
 * Two static setters store a PromptDialog and a CommonPresenter in LoginActivity's matching
 * fields; each is a plain unchecked assignment, so they run in either order.
 */
package com.tortanor.commissionagent.ui.activity;

import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;

public final class LoginActivity_MembersInjector  implements dagger.b_2<LoginActivity> {
  public static void injectPromptDialog(LoginActivity activity, PromptDialog promptDialog) {
    activity.promptDialog = promptDialog;
  }

  public static void injectCommonPresenter(LoginActivity activity, CommonPresenter commonPresenter) {
    activity.commonPresenter = commonPresenter;
  }
}
