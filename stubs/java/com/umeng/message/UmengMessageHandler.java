// Plain stand-in for the UMeng push SDK (a push service that is not rebuilt), written for this build
// from the app's callers.
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.umeng.message.entity.UMessage;

/** Shows a push message as a notification. */
public class UmengMessageHandler {

	private static final String CHANNEL_ID = "umeng_push";
	private static int sNextNotificationId = 1;

	/** Posts getNotification's notification, or a plain one from the message's title and text. */
	public void dealWithNotificationMessage(Context context, UMessage msg) {
		Notification notification = getNotification(context, msg);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (notification == null) {
			Notification.Builder builder;
			if (Build.VERSION.SDK_INT >= 26) {
				manager.createNotificationChannel(
						new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT));
				builder = new Notification.Builder(context, CHANNEL_ID);
			} else {
				builder = new Notification.Builder(context);
			}
			int icon = context.getApplicationInfo().icon;
			// No content intent is set, so a tap only dismisses the notification, while UMeng's
			// handler routes the tap to the notification click handler.
			notification = builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
					.setContentTitle(msg.title)
					.setContentText(msg.text)
					.setAutoCancel(true)
					.build();
		}
		synchronized (UmengMessageHandler.class) {
			manager.notify(sNextNotificationId++, notification);
		}
	}

	/** The notification to show for the message; null shows a plain one. */
	public Notification getNotification(Context context, UMessage msg) {
		return null;
	}
}
