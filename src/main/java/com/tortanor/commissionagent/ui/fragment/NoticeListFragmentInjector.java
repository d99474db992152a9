/*
 * Supplies a PromptDialog to a NoticeListFragment by assigning it directly to that fragment's
 * promptDialog field.
 */
package com.tortanor.commissionagent.ui.fragment;

import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;

public final class NoticeListFragmentInjector implements dagger.b_2<NoticeListFragment> {
  public static void injectPromptDialog(NoticeListFragment instance, PromptDialog promptDialog) {
    instance.promptDialog = promptDialog;
  }
}
