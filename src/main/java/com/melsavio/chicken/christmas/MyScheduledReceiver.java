/*
 * Handles a broadcast by logging it and posting the reminder notification at once, with no
 * elapsed-time check and no wake lock.
 */
package com.melsavio.chicken.christmas;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class MyScheduledReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.e("Push", "onReceive Push");
		NotificationPush.show(context);

	}

}
