/*
 * Static helper that stores the supplied PromptDialog, null included, directly in
 * BFAddressManagerActivity's promptDialog field.
 */
package com.tortanor.commissionagent.ui.activity;

import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;

public final class BFAddressManagerActivityInjector  implements dagger.b_2<BFAddressManagerActivity> {
  public static void injectPromptDialog(BFAddressManagerActivity activity, PromptDialog promptDialog) {
    activity.promptDialog = promptDialog;
  }
}
