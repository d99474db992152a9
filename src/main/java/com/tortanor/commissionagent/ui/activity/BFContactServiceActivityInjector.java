/*
 * Static helper that assigns the given PromptDialog to BFContactServiceActivity's promptDialog
 * field, overwriting whatever value it held.
 */
package com.tortanor.commissionagent.ui.activity;

import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;

public final class BFContactServiceActivityInjector  implements dagger.b_2<BFContactServiceActivity> {
  public static void injectPromptDialog(BFContactServiceActivity activity, PromptDialog promptDialog) {
    activity.promptDialog = promptDialog;
  }
}
