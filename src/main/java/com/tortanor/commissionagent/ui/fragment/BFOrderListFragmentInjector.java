/*
 * Supplies a PromptDialog to a BFOrderListFragment by assigning it directly to that fragment's
 * promptDialog field.
 */
package com.tortanor.commissionagent.ui.fragment;

import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;

public final class BFOrderListFragmentInjector
    implements dagger.b_2<BFOrderListFragment> {
  public static void injectPromptDialog(BFOrderListFragment instance, PromptDialog promptDialog) {
    instance.promptDialog = promptDialog;
  }
}
