/*
 * Static helper storing the given PromptDialog in BFOrderDetailActivity's field named dialog
 * rather than promptDialog.
 */
package com.tortanor.commissionagent.ui.activity;

import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;

public final class BFOrderDetailActivityInjector  implements dagger.b_2<BFOrderDetailActivity> {
  public static void injectPromptDialog(BFOrderDetailActivity activity, PromptDialog promptDialog) {
    activity.dialog = promptDialog;
  }
}
