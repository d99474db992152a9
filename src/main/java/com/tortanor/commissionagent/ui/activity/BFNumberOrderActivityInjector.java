/*
 * Static helper that places the supplied PromptDialog into BFNumberOrderActivity's promptDialog
 * field, replacing any earlier value without checks.
 */
package com.tortanor.commissionagent.ui.activity;

import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;

public final class BFNumberOrderActivityInjector  implements dagger.b_2<BFNumberOrderActivity> {
  public static void injectPromptDialog(BFNumberOrderActivity activity, PromptDialog promptDialog) {
    activity.promptDialog = promptDialog;
  }
}
