/*
 * Shows a push message as a notification whose expanded view is a custom layout holding the
 * message's image. On Android O and later, showNotification first registers a high-importance
 * channel. It then asks Glide to load message.data.image as a bitmap. The notification is built
 * only inside the Glide callback: with the bitmap on success, or with no image on failure. Tapping
 * it broadcasts the PushMessage to NotificationClickReceiver, and both the notification id and the
 * PendingIntent request code come from TextNotifier's shared static counter.
 */
package com.tortanor.commissionagent.util.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.JsonSyntaxException;
import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.PushMessage;

/**
 * Push消息通知器 大图
 */
public class BigPictureNotifier {
  
  public static void showNotification(Context context, PushMessage message) {
    NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    //android 8.0 要focus必须要创建渠道
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // If a channel with this id already exists, creating it again does not change its
      // importance, lights or vibration; only its name and description can be updated this way.
      NotificationChannel channel = new NotificationChannel("", "", NotificationManager.IMPORTANCE_HIGH);
      channel.setDescription("");
      channel.enableLights(true);  //开启通知指示灯
      channel.setLightColor(Color.RED); //指示灯颜色
      channel.enableVibration(true);  //开启震动
      mNotifyMgr.createNotificationChannel(channel);
    }
    final Intent intent = new Intent(context, NotificationClickReceiver.class);
    intent.putExtra("pushMessage", message);
    try {
      // Loading is asynchronous, so showNotification returns before anything is posted; context,
      // message, intent and mNotifyMgr are captured by the anonymous target and used later in
      // buildNotification.
      Glide.with(context).asBitmap().load(message.data.image).into(new SimpleTarget() {
        @Override
        public void onResourceReady(@NonNull Object o, @Nullable Transition transition) {
          buildNotification((Bitmap) o, transition);
        }
        
        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
          // A failed image load still posts the notification, with a null bitmap in the image
          // view, so the message is shown without its picture.
          buildNotification(null, null);
        }
        
        public void buildNotification(@Nullable Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
          // The custom layout is used only as the big content view; the collapsed view keeps the
          // standard title and subtitle set below.
          RemoteViews customBigContentView = new RemoteViews(context.getPackageName(), R.layout.ui_notification_custom);
          customBigContentView.setTextViewText(R.id.title, message.data.title);
          customBigContentView.setTextViewText(R.id.subTitle, message.data.subtitle);
          customBigContentView.setTextViewText(R.id.message, message.data.message);
          customBigContentView.setImageViewBitmap(R.id.image, resource);
          // ids and request codes go on from TextNotifier's, so that neither replaces the other's notification
          PendingIntent broadcast = PendingIntent.getBroadcast(context, TextNotifier.notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
          NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(context, "");
          notifyBuilder.setSmallIcon(R.mipmap.ic_launcher)
              .setContentTitle(message.data.title)
              .setContentText(message.data.subtitle)
              .setContentIntent(broadcast)
              .setDefaults(Notification.DEFAULT_ALL)
              .setCustomBigContentView(customBigContentView)
              .setAutoCancel(true); // 点击后自动清除
          // The counter is read for the request code before this increment and for the
          // notification id after it: with notificationId at 3, the PendingIntent gets request
          // code 3 and the notification is posted as id 4.
          TextNotifier.notificationId++;
          mNotifyMgr.notify(TextNotifier.notificationId, notifyBuilder.build());
        }
      });
    } catch (JsonSyntaxException e) {
      e.printStackTrace();
    }
  }
}
