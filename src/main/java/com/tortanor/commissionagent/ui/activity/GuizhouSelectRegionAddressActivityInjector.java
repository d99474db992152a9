/*
 * Static helper that writes the given PromptDialog into GuizhouSelectRegionAddressActivity's
 * promptDialog field, overwriting any earlier value and accepting null as is.
 */
package com.tortanor.commissionagent.ui.activity;

import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;

public final class GuizhouSelectRegionAddressActivityInjector  implements dagger.b_2<GuizhouSelectRegionAddressActivity> {
  public static void injectPromptDialog(GuizhouSelectRegionAddressActivity activity, PromptDialog promptDialog) {
    activity.promptDialog = promptDialog;
  }
}
