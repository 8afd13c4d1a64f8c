/*
 * Schedules a daily alarm near 20:00 and turns each firing into a reminder only when the app has
 * gone unopened for 48 hours. setAlarm records the open time and registers the alarm once, tracked
 * by a flag in the PushCheck preferences. It also enables SampleBootReceiver. onReceive checks the
 * stored open time; once 48 hours have passed, it starts SampleSchedulingService under a wake lock
 * that the service releases. cancelAlarm removes the alarm and disables the boot receiver.
 */
package com.melsavio.chicken.christmas;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.v4.content.WakefulBroadcastReceiver;

import java.util.Calendar;

public class SampleAlarmReceiver extends WakefulBroadcastReceiver {
	private AlarmManager alarmMgr;
	private PendingIntent alarmIntent;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (isPassTime(context)) {
			Intent service = new Intent(context, SampleSchedulingService.class);
			startWakefulService(context, service);
		}
	}

	// True once at least 48 hours have passed since the app was last opened.
	private boolean isPassTime(Context ctx) {
		long last = getLastTimeOpenApp(ctx);
		// No stored time yet, so record now as the baseline; the 48-hour count starts here and
		// nothing is sent.
		if (last == 0) {
			setLastTimeOpenApp(ctx);
			return false;
		}
		long current = System.currentTimeMillis();
		// 1000*60*60*48 is 172,800,000 ms, inside int range, so the int product does not overflow
		// before it widens to long.
		if ((current - last) >= (1000 * 60 * 60 * 48)) {
			return true;
		}
		return false;
	}

	public static void setLastTimeOpenApp(Context ctx) {
		SharedPreferences settings = ctx.getSharedPreferences("PushCheck", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putLong("LastTimeOpen", System.currentTimeMillis());
		editor.commit();
	}

	public static long getLastTimeOpenApp(Context ctx) {
		SharedPreferences settings = ctx.getSharedPreferences("PushCheck", 0);
		return settings.getLong("LastTimeOpen", 0);
	}

	private static boolean isPushRegistered(Context ctx) {
		SharedPreferences settings = ctx.getSharedPreferences("PushCheck", 0);
		return settings.getBoolean("isRegisteredPush", false);
	}

	private static void setPushRegistered(Context ctx) {
		SharedPreferences settings = ctx.getSharedPreferences("PushCheck", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("isRegisteredPush", true);
		editor.commit();
	}

	/**
	 * With isReplace false the app was just opened: refresh the open time and register only if
	 * never registered before. With isReplace true it re-registers regardless of the flag.
	 */
	public void setAlarm(Context context, boolean isReplace) {
		if (!isReplace) {
			setLastTimeOpenApp(context);
		}

		if (isReplace || !isPushRegistered(context)) {
			alarmMgr = (AlarmManager) context
					.getSystemService(Context.ALARM_SERVICE);
			Intent intent = new Intent(context, SampleAlarmReceiver.class);
			alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(System.currentTimeMillis());
			// Today at 20:00:00; if that hour has already passed, the trigger lies in the past and
			// AlarmManager fires it straight away.
			calendar.set(Calendar.HOUR_OF_DAY, 20);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			alarmMgr.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
					alarmIntent);
			// This uses the same PendingIntent as the set call above, so the daily repeating alarm
			// replaces that one-shot alarm.
			alarmMgr.setRepeating(AlarmManager.RTC, calendar.getTimeInMillis(),
					AlarmManager.INTERVAL_DAY, alarmIntent);
			ComponentName receiver = new ComponentName(context,
					SampleBootReceiver.class);
			PackageManager pm = context.getPackageManager();
			// Enables SampleBootReceiver. cancelAlarm disables it again.
			pm.setComponentEnabledSetting(receiver,
					PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
					PackageManager.DONT_KILL_APP);
			setPushRegistered(context);
		}
	}

	public void cancelAlarm(Context context) {
		// alarmMgr is assigned only by setAlarm on this same instance; on a fresh instance the
		// cancel is skipped and only the boot receiver is disabled.
		if (alarmMgr != null) {
			alarmMgr.cancel(alarmIntent);
		}
		ComponentName receiver = new ComponentName(context,
				SampleBootReceiver.class);
		PackageManager pm = context.getPackageManager();
		pm.setComponentEnabledSetting(receiver,
				PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
				PackageManager.DONT_KILL_APP);

	}
}
