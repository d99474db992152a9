/*
 * Supplies a PromptDialog to a ShopManagerListFragment by assigning it directly to that fragment's
 * promptDialog field.
 */
package com.tortanor.commissionagent.ui.fragment;

import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;

public final class ShopManagerListFragmentInjector
    implements dagger.b_2<ShopManagerListFragment> {
  public static void injectPromptDialog(ShopManagerListFragment instance,
      PromptDialog promptDialog) {
    instance.promptDialog = promptDialog;
  }
}
