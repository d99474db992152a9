/*
 * Static helper that writes the supplied PromptDialog into DistributeOrderActivity's promptDialog
 * field, overwriting any previous value.
 */
package com.tortanor.commissionagent.ui.activity;

import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;

public final class DistributeOrderActivityInjector  implements dagger.b_2<DistributeOrderActivity> {
  public static void injectPromptDialog(DistributeOrderActivity activity, PromptDialog promptDialog) {
    activity.promptDialog = promptDialog;
  }
}
