/*
 * Static helper that assigns the supplied PromptDialog to HuNanSelectRegionAddressActivity's
 * promptDialog field, replacing any previous value and accepting null unchecked.
 */
package com.tortanor.commissionagent.ui.activity;

import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;

public final class HuNanSelectRegionAddressActivityInjector  implements dagger.b_2<HuNanSelectRegionAddressActivity> {
  public static void injectPromptDialog(HuNanSelectRegionAddressActivity activity, PromptDialog promptDialog) {
    activity.promptDialog = promptDialog;
  }
}
