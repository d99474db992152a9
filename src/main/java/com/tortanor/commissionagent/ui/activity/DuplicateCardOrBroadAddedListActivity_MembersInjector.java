/*
 * Static helper that stores the supplied PromptDialog directly in
 * DuplicateCardOrBroadAddedListActivity's promptDialog field, replacing any value already there.
 */
package com.tortanor.commissionagent.ui.activity;

import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;

public final class DuplicateCardOrBroadAddedListActivity_MembersInjector  implements dagger.b_2<DuplicateCardOrBroadAddedListActivity> {
  public static void injectPromptDialog(DuplicateCardOrBroadAddedListActivity activity, PromptDialog promptDialog) {
    activity.promptDialog = promptDialog;
  }
}
