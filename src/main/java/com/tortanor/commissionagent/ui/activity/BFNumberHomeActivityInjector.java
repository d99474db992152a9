/*
 * Two static setters copy a PromptDialog and a CommonPresenter into BFNumberHomeActivity's
 * matching fields; neither reads the other, so call order is irrelevant and repeated calls
 * overwrite.
 */
package com.tortanor.commissionagent.ui.activity;

import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;

public final class BFNumberHomeActivityInjector  implements dagger.b_2<BFNumberHomeActivity> {
  public static void injectPromptDialog(BFNumberHomeActivity activity, PromptDialog promptDialog) {
    activity.promptDialog = promptDialog;
  }

  public static void injectCommonPresenter(BFNumberHomeActivity activity, CommonPresenter commonPresenter) {
    activity.commonPresenter = commonPresenter;
  }
}
