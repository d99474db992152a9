/*
 * Supplies a PromptDialog to a SelectPhoneNumberFragment by writing it directly into the
 * fragment's promptDialog field, and sets nothing else.
 */
package com.tortanor.commissionagent.ui.fragment;

import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;

public final class SelectPhoneNumberFragmentInjector
    implements dagger.b_2<SelectPhoneNumberFragment> {
  public static void injectPromptDialog(SelectPhoneNumberFragment instance,
      PromptDialog promptDialog) {
    instance.promptDialog = promptDialog;
  }
}
