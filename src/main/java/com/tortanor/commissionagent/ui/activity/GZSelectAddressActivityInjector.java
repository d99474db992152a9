/*
 * Static helper that assigns the given PromptDialog to GZSelectAddressActivity's promptDialog
 * field, replacing whatever it previously held.
 */
package com.tortanor.commissionagent.ui.activity;

import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;

public final class GZSelectAddressActivityInjector  implements dagger.b_2<GZSelectAddressActivity> {
  public static void injectPromptDialog(GZSelectAddressActivity activity, PromptDialog promptDialog) {
    activity.promptDialog = promptDialog;
  }
}
