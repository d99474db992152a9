/*
 * Two static setters place a PromptDialog and an OrderPresenter into HomeMenuDetailActivity's
 * matching fields; since each writes only its own field, their order does not matter.
 */
package com.tortanor.commissionagent.ui.activity;

import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;

public final class HomeMenuDetailActivity_MembersInjector  implements dagger.b_2<HomeMenuDetailActivity> {
  public static void injectPromptDialog(HomeMenuDetailActivity activity, PromptDialog promptDialog) {
    activity.promptDialog = promptDialog;
  }

  public static void injectOrderPresenter(HomeMenuDetailActivity activity, OrderPresenter orderPresenter) {
    activity.orderPresenter = orderPresenter;
  }
}
