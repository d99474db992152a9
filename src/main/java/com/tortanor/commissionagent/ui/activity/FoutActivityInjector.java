/*
 * Static helper that writes the supplied PromptDialog into FoutActivity's promptDialog field
 * without validation.
 */
package com.tortanor.commissionagent.ui.activity;

import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;

public final class FoutActivityInjector  implements dagger.b_2<FoutActivity> {
  public static void injectPromptDialog(FoutActivity activity, PromptDialog promptDialog) {
    activity.promptDialog = promptDialog;
  }
}
