/*
 * Hands a PromptDialog to an ExchangeCardPageListFragment by writing it directly into the
 * fragment's promptDialog field, and sets nothing else.
 */
package com.tortanor.commissionagent.ui.fragment;

import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;

public final class ExchangeCardPageListFragmentInjector
    implements dagger.b_2<ExchangeCardPageListFragment> {
  public static void injectPromptDialog(ExchangeCardPageListFragment instance,
      PromptDialog promptDialog) {
    instance.promptDialog = promptDialog;
  }
}
