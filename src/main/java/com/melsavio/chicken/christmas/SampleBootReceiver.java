package com.melsavio.chicken.christmas;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Alarms are lost on reboot: sets the daily alarm again, leaving the stored open time alone.
 * SampleAlarmReceiver.setAlarm enables this receiver and cancelAlarm disables it.
 */
public class SampleBootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
			new SampleAlarmReceiver().setAlarm(context, true);
		}
	}
}
