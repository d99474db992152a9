/*
 * Receives JPush results for tag, tag-check, alias and mobile-number operations and forwards each
 * to the matching handler on the PushResultDispatcher singleton. Each override drops any exception
 * from its handler so that the superclass callback, called afterwards, still runs.
 */
package com.tortanor.commissionagent.util.push;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

public class MyJPushMessageReceiver extends JPushMessageReceiver {
  @Override
  public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    // Exceptions from the dispatcher are discarded here, and the three callbacks below follow the
    // same pattern.
    try {
      PushResultDispatcher.getInstance().handleTagOperator(context, jPushMessage);
    } catch (Exception ignore) {
    }
    super.onTagOperatorResult(context, jPushMessage);
  }
  
  @Override
  public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    try {
      PushResultDispatcher.getInstance().handleCheckTagOperator(context, jPushMessage);
    } catch (Exception ignore) {
    }
    super.onCheckTagOperatorResult(context, jPushMessage);
  }
  
  @Override
  public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    try {
      PushResultDispatcher.getInstance().handleAliasOperator(context, jPushMessage);
    } catch (Exception ignore) {
    }
    super.onAliasOperatorResult(context, jPushMessage);
  }
  
  @Override
  public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    try {
      PushResultDispatcher.getInstance().handleMobileNumberOperator(context, jPushMessage);
    } catch (Exception ignore) {
    }
    super.onMobileNumberOperatorResult(context, jPushMessage);
  }
}
