/*
 * Static helper that assigns the given PromptDialog to CheckIdCardActivity's promptDialog field as
 * is.
 */
package com.tortanor.commissionagent.ui.activity;

import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;

public final class CheckIdCardActivityInjector  implements dagger.b_2<CheckIdCardActivity> {
  public static void injectPromptDialog(CheckIdCardActivity activity, PromptDialog promptDialog) {
    activity.promptDialog = promptDialog;
  }
}
