/*
 * Static helper that assigns the given PromptDialog to DistributorListActivity's promptDialog
 * field without any null check.
 */
package com.tortanor.commissionagent.ui.activity;

import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;

public final class DistributorListActivityInjector  implements dagger.b_2<DistributorListActivity> {
  public static void injectPromptDialog(DistributorListActivity activity, PromptDialog promptDialog) {
    activity.promptDialog = promptDialog;
  }
}
