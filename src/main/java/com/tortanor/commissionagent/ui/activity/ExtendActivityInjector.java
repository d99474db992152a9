/*
 * Static helper that assigns the supplied PromptDialog to ExtendActivity's promptDialog field,
 * overwriting any earlier value.
 */
package com.tortanor.commissionagent.ui.activity;

import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;

public final class ExtendActivityInjector  implements dagger.b_2<ExtendActivity> {
  public static void injectPromptDialog(ExtendActivity activity, PromptDialog promptDialog) {
    activity.promptDialog = promptDialog;
  }
}
