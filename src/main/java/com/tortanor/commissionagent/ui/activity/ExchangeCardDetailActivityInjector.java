/*
 * Static helper that writes the given PromptDialog into ExchangeCardDetailActivity's promptDialog
 * field, null included, with no checks.
 */
package com.tortanor.commissionagent.ui.activity;

import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;

public final class ExchangeCardDetailActivityInjector  implements dagger.b_2<ExchangeCardDetailActivity> {
  public static void injectPromptDialog(ExchangeCardDetailActivity activity, PromptDialog promptDialog) {
    activity.promptDialog = promptDialog;
  }
}
