/*
 * Shows a push message as a plain text notification; tapping it broadcasts the PushMessage to
 * NotificationClickReceiver. The package-visible static notificationId is a counter shared with
 * BigPictureNotifier. Both classes read it as the PendingIntent request code, increment it, and
 * then post the notification under the new value.
 */
package com.tortanor.commissionagent.util.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.google.gson.JsonSyntaxException;
import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.PushMessage;

public class TextNotifier {
  /**
   * Resets to 0 each time the process starts, so the first notification after a restart is posted
   * with id 1 again.
   */
  static int notificationId = 0;
  
  public static void showNotification(Context context, PushMessage message) {
    NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    //android 8.0 要focus必须要创建渠道
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationChannel channel = new NotificationChannel("", "", NotificationManager.IMPORTANCE_HIGH);
      channel.setDescription("");
      channel.enableLights(true);  //开启通知指示灯
      channel.setLightColor(Color.RED); //指示灯颜色
      channel.enableVibration(true);  //开启震动
      mNotifyMgr.createNotificationChannel(channel);
    }
    // A null title is replaced by empty text when the builder is set up below.
    String title = null;
    try {
      title = message.data.title;
    } catch (JsonSyntaxException e) {
      e.printStackTrace();
    }
    final Intent intent = new Intent(context, NotificationClickReceiver.class);
    intent.putExtra("pushMessage", message);
    // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent that has the same
    // request code and intent. A reused code would therefore make the older notification deliver
    // the newer message.
    PendingIntent broadcast = PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(context, "");
    // The content text comes from message.message, not from the data fields that
    // BigPictureNotifier uses.
    notifyBuilder.setSmallIcon(R.mipmap.ic_launcher)
        .setContentTitle(title == null ? "" : title)
        .setContentText(message.message)
        .setContentIntent(broadcast)
        .setDefaults(Notification.DEFAULT_ALL)
        .setAutoCancel(true); // 点击后自动清除
    notificationId++;
    Notification notification = notifyBuilder.build();
    mNotifyMgr.notify(notificationId, notification);
  }
  
  
}
