/*
 * Static helper that writes the supplied PromptDialog, unchecked, into CApplyBActivity's
 * promptDialog field.
 */
package com.tortanor.commissionagent.ui.activity;

import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;

public final class CApplyBActivityInjector  implements dagger.b_2<CApplyBActivity> {
  public static void injectPromptDialog(CApplyBActivity activity, PromptDialog promptDialog) {
    activity.promptDialog = promptDialog;
  }
}
