/*
 * Hands a PromptDialog to a DistributeOrderPageListFragment by writing it directly into the
 * fragment's promptDialog field, and sets nothing else.
 */
package com.tortanor.commissionagent.ui.fragment;

import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;

public final class DistributeOrderPageListFragmentInjector
    implements dagger.b_2<DistributeOrderPageListFragment> {
  public static void injectPromptDialog(DistributeOrderPageListFragment instance,
      PromptDialog promptDialog) {
    instance.promptDialog = promptDialog;
  }
}
