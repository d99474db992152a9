/*
 * Static helper that stores the given PromptDialog in FeedBackActivity's promptDialog field
 * exactly as passed.
 */
package com.tortanor.commissionagent.ui.activity;

import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;

public final class FeedBackActivityInjector  implements dagger.b_2<FeedBackActivity> {
  public static void injectPromptDialog(FeedBackActivity activity, PromptDialog promptDialog) {
    activity.promptDialog = promptDialog;
  }
}
