/*
 * Handles the broadcast from a tapped notification, reading back the PushMessage stored under
 * "pushMessage" and posting it on EventBus.
 */
package com.tortanor.commissionagent.util.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tortanor.commissionagent.model.entity.PushMessage;

import org.simple.eventbus.EventBus;

public class NotificationClickReceiver extends BroadcastReceiver {
  
  
  @Override
  public void onReceive(Context context, Intent intent) {
    Log.d("NotificationClickReceiver", "onReceive");
    PushMessage pushMessage = (PushMessage) intent.getSerializableExtra("pushMessage");
    // Types -1 and 13 were already posted by MyReceiver on arrival; the tap is posted with type 0
    // instead.
    if (pushMessage.type == -1 || pushMessage.type == 13) {
      pushMessage.type = 0;
    }
    EventBus.getDefault().post(pushMessage);
  }
}
