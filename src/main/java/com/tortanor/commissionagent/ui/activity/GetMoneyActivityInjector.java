/*
 * Static helper that stores the supplied PasswordPopupWindow in GetMoneyActivity's payKeyboard
 * field; this activity receives no PromptDialog here.
 */
package com.tortanor.commissionagent.ui.activity;

import com.tortanor.commissionagent.ui.widget.paykeyboard.widget.PasswordPopupWindow;

public final class GetMoneyActivityInjector  implements dagger.b_2<GetMoneyActivity> {
  public static void injectPayKeyboard(GetMoneyActivity activity, PasswordPopupWindow payKeyboard) {
    activity.payKeyboard = payKeyboard;
  }
}
