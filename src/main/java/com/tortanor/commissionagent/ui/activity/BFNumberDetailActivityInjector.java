/*
 * Two independent static setters write a PromptDialog and a CommonPresenter into fields of
 * BFNumberDetailActivity; each touches only its own field, so they may run in either order.
 */
package com.tortanor.commissionagent.ui.activity;

import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;

public final class BFNumberDetailActivityInjector  implements dagger.b_2<BFNumberDetailActivity> {
  public static void injectPromptDialog(BFNumberDetailActivity activity, PromptDialog promptDialog) {
    activity.promptDialog = promptDialog;
  }

  public static void injectCommonPresenter(BFNumberDetailActivity activity, CommonPresenter commonPresenter) {
    activity.commonPresenter = commonPresenter;
  }
}
