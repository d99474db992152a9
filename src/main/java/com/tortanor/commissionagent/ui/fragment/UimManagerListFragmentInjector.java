/*
 * Supplies a PromptDialog to a UimManagerListFragment by assigning it directly to that fragment's
 * promptDialog field.
 */
package com.tortanor.commissionagent.ui.fragment;

import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;

public final class UimManagerListFragmentInjector
    implements dagger.b_2<UimManagerListFragment> {
  public static void injectPromptDialog(UimManagerListFragment instance,
      PromptDialog promptDialog) {
    instance.promptDialog = promptDialog;
  }
}
