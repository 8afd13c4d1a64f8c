/*
 * Runs on its worker thread when SampleAlarmReceiver starts it, posts the reminder notification,
 * then releases the wake lock that the receiver took.
 */
package com.melsavio.chicken.christmas;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

public class SampleSchedulingService extends IntentService {

	public static final int NOTIFICATION_ID = 1;
	public static final String TAG = "Scheduling";
	NotificationCompat.Builder builder;
	private NotificationManager mNotificationManager;

	public SampleSchedulingService() {
		super("SchedulingService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		NotificationPush.show(getApplicationContext());
		// Comes after the notification so the device stays awake until the post is done.
		SampleAlarmReceiver.completeWakefulIntent(intent);
	}
}
