/*
 * Builds and posts the reminder notification, which opens AppActivity when tapped. The
 * one-argument show supplies the fixed title and a randomly picked message, then hands off to the
 * three-argument show. That method fills a custom layout, attaches the launch intent and the
 * default lights, vibration and sound. It then posts under the id that SampleSchedulingService
 * defines.
 */
package com.melsavio.chicken.christmas;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

import java.util.Random;

import org.cocos2dx.cpp.AppActivity;

public class NotificationPush {

	static String title = "Chicken Christmas";
	/**
	 * Candidate messages; getContent picks one uniformly by index, so adding an entry needs no
	 * other change.
	 */
	static String[] Content = {"Reminiscing the wonderful and warm atmosphere of Noel with “Chicken Christmas”", 
														 "Let’s play Chicken Christmas to mix with the funny world.", 
														 "It’s time we were going to play the interesting game “Chicken Christmas”"};
	public static void show(Context mContext) {
		show(mContext, title, getContent());
	}
	public static void show(Context mContext, String title, String content){
		Log.e("PUSH", "Show Push");
		NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		int icon = R.drawable.icon ;
		long when = System.currentTimeMillis();

		// The second argument is the status-bar ticker text; the expanded view comes from
		// contentView set below.
		Notification notification = new Notification(icon, title, when);

		RemoteViews contentView = new RemoteViews(mContext.getPackageName(),
				R.layout.custom_notification);
		contentView.setTextViewText(R.id.notification_title, title);
		contentView.setTextViewText(R.id.notification_text, content);
		notification.contentView = contentView;

		Intent notificationIntent = new Intent(mContext, AppActivity.class);
		// Request code 0 with no flags, so repeated calls match and reuse the same PendingIntent
		// for this activity intent.
		PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0,
				notificationIntent, 0);
		notification.contentIntent = contentIntent;

		notification.defaults |= Notification.DEFAULT_LIGHTS;

		notification.defaults |= Notification.DEFAULT_VIBRATE;

		notification.defaults |= Notification.DEFAULT_SOUND;

		// The fixed id makes each new reminder replace the previous one instead of stacking.
		mNotificationManager.notify(SampleSchedulingService.NOTIFICATION_ID, notification);
	}

	/**
	 * Builds a fresh Random per call and returns one of the Content entries; with three entries
	 * nextInt yields 0, 1 or 2.
	 */
	private static String getContent() {
		Random r = new Random();
		return Content[r.nextInt(Content.length)];
	}

}
