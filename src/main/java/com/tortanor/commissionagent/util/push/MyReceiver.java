/*
 * Handles JPush broadcasts. Every incoming intent first goes through dispatchExtras, which turns a
 * custom message's extra JSON into a PushMessage, filters it by token, posts some types on
 * EventBus and shows a notification. onReceive then branches on the action, mostly just to log it.
 * For an opened notification it starts MainActivity with the same extras. An exception in either
 * step is swallowed, which ends handling of that broadcast.
 */
package com.tortanor.commissionagent.util.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import app.logging.AppLog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.model.entity.PushMessage;
import com.tortanor.commissionagent.model.entity.User;
import com.tortanor.commissionagent.ui.activity.MainActivity;

import org.simple.eventbus.EventBus;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
  private static final String TAG = "JIGUANG-Example";
  
  @Override
  public void onReceive(Context context, Intent intent) {
    try {
      Bundle bundle = intent.getExtras();
      // Runs before the action switch for every action; a null bundle throws inside dispatchExtras
      // and the catch below ends handling.
      dispatchExtras(bundle, context, intent);
      if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
        String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
        AppLog.tag(TAG).info("[MyReceiver] 接收Registration Id : " + regId);
        
      } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
        AppLog.tag(TAG).info("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
      } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
        AppLog.tag(TAG).info("[MyReceiver] 接收到推送下来的通知");
        int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
        AppLog.tag(TAG).info("[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
        
      } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
        AppLog.tag(TAG).info("[MyReceiver] 用户点击打开了通知");
        //打开自定义的Activity
        Intent i = new Intent(context, MainActivity.class);
        // The JPush extras are copied so that MainActivity sees the notification's data.
        // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an activity, and
        // CLEAR_TOP removes any activities above an existing MainActivity.
        i.putExtras(bundle);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(i);
      } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
        AppLog.tag(TAG).info("[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
        
      } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
        // Defaults to false when the extra is absent.
        boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
        AppLog.tag(TAG).warn("[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
      } else {
        AppLog.tag(TAG).info("[MyReceiver] Unhandled intent - " + intent.getAction());
      }
    } catch (Exception ignore) {
    }
  }
  
  
  // 遍历 intent extra，自定义消息的附加数据解析为 PushMessage 后发出通知
  private static void dispatchExtras(Bundle bundle, Context context, Intent intent) {
    StringBuilder sb = new StringBuilder();
    // Only the EXTRA_EXTRA key drives behaviour; the other branches just format each value with
    // the getter that matches its type.
    for (String key : bundle.keySet()) {
      if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
        sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
      } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
        sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
      } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
        
        
        // Missing or empty extra JSON skips to the next key without parsing.
        if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
          AppLog.tag(TAG).info("This message has no Extra data");
          continue;
        }
        // Only custom messages are parsed; for notification actions the extra JSON is ignored
        // here.
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
          AppLog.tag(TAG).info("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
          PushMessage pushMessage = null;
          try {
            // Malformed JSON leaves pushMessage null, so nothing is posted or shown.
            pushMessage = new Gson().fromJson(bundle.getString(JPushInterface.EXTRA_EXTRA), PushMessage.class);
          } catch (JsonSyntaxException e) {
            e.printStackTrace();
          }
          if (pushMessage != null) {
            // A type -1 message is checked against the stored user's token. A mismatch returns
            // from dispatchExtras entirely, so no later key is examined and no notification
            // appears. If the lookup itself throws, for example when no user is stored, the
            // exception is printed and the message is handled as if it matched.
            if (pushMessage.type == -1) {
              try {
                UserRepository localRepository = new UserRepository();
                User user = localRepository.getUser();
                String token = user.realmGet$token();
                if (!token.equals(pushMessage.data.token)) {
                  //不是本用户，不接收
                  return;
                }
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
            // Types -1 and 13 are posted on EventBus in addition to getting the notification
            // below.
            if (pushMessage.type == -1 || pushMessage.type == 13) {
              EventBus.getDefault().post(pushMessage);
            }
            // Type 14 gets the image notification; every other type, including -1 and 13, gets the
            // text one.
            if (pushMessage.type == 14) {
              BigPictureNotifier.showNotification(context, pushMessage);
            } else {
              TextNotifier.showNotification(context, pushMessage);
            }
          }
        }
      } else {
        sb.append("\nkey:" + key + ", value:" + bundle.get(key));
      }
    }
    
  }
  
  
}
