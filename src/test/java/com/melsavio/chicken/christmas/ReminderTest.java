/*
 * Drives the daily-reminder chain under Robolectric. The alarm receiver checks the stored
 * last-open time to decide whether to start the scheduling service, the service posts a
 * custom-layout notification that opens AppActivity, and the boot receiver sets the daily alarm
 * again. Each test sets state through the helpers, fires one step and checks the shadows.
 */
package com.melsavio.chicken.christmas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
	/**
	 * Milliseconds per hour, 3,600,000, so 48 hours is 172,800,000.
	 */
	private static final long HOUR = 60 * 60 * 1000L;
	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));

	/**
	 * Writes the same preference file and key the receiver reads, back-dated by the given hours;
	 * commit writes synchronously, so the next read sees the value.
	 */
	private void openedHoursAgo(long hours) {
		app.getSharedPreferences("PushCheck", 0).edit()
				.putLong("LastTimeOpen", System.currentTimeMillis() - hours * HOUR).commit();
	}

	/**
	 * Calls onReceive directly instead of broadcasting, then takes the next started-service intent
	 * from the shadow, which is null when none was started.
	 */
	private Intent alarmArrives() {
		new SampleAlarmReceiver().onReceive(app, new Intent());
		return shadowOf(app).getNextStartedService();
	}

	private String[] reminderTexts() {
		NotificationManager nm = app.getSystemService(NotificationManager.class);
		// Exactly one notification must exist, so a second post under the same id has to replace
		// the first, not add to it.
		assertEquals(1, shadowOf(nm).getAllNotifications().size());
		Notification n = shadowOf(nm).getNotification(SampleSchedulingService.NOTIFICATION_ID);
		assertEquals(AppActivity.class.getName(),
				shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		// The reminder uses custom RemoteViews, so its texts are read by inflating that view.
		View v = n.contentView.apply(app, null);
		return new String[] {((TextView) v.findViewById(R.id.notification_title)).getText().toString(),
				((TextView) v.findViewById(R.id.notification_text)).getText().toString()};
	}

	private int bootReceiverState() {
		return app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, SampleBootReceiver.class));
	}

	@Test
	public void alarmStartsServiceOnlyAfter48IdleHours() {
		// With no stored time the receiver starts nothing but records a time, treating an empty
		// store as just opened.
		assertNull(alarmArrives());
		assertTrue(SampleAlarmReceiver.getLastTimeOpenApp(app) > 0);
		// 47 hours is under the threshold; 48 is the first tested value that starts the service,
		// with a wake lock held.
		openedHoursAgo(47);
		assertNull(alarmArrives());
		openedHoursAgo(48);
		Intent service = alarmArrives();
		assertEquals(SampleSchedulingService.class.getName(), service.getComponent().getClassName());
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void serviceShowsReminderAndReleasesWakeLock() {
		openedHoursAgo(48);
		Intent service = alarmArrives();
		// Runs the handler on the test thread, so the notification and the wake-lock release are
		// visible at once.
		Robolectric.buildIntentService(SampleSchedulingService.class, service).create().get().onHandleIntent(service);
		String[] texts = reminderTexts();
		assertEquals(NotificationPush.title, texts[0]);
		// Only membership is checked, since any entry of Content may be chosen.
		assertTrue(Arrays.asList(NotificationPush.Content).contains(texts[1]));
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void scheduledReceiverShowsReminderWithoutIdleCheck() {
		// The open time is now, so passing shows this receiver skips the idle check.
		SampleAlarmReceiver.setLastTimeOpenApp(app);
		new MyScheduledReceiver().onReceive(app, new Intent());
		assertEquals(NotificationPush.title, reminderTexts()[0]);
	}

	@Test
	public void secondReminderReplacesFirst() {
		NotificationPush.show(app, "a", "b");
		NotificationPush.show(app, "c", "d");
		assertEquals(Arrays.asList("c", "d"), Arrays.asList(reminderTexts()));
	}

	@Test
	public void bootSetsAlarmAgainKeepingOpenTime() {
		openedHoursAgo(5);
		long opened = SampleAlarmReceiver.getLastTimeOpenApp(app);
		// Idling the main looper delivers the broadcast to the registered receiver.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(AlarmManager.INTERVAL_DAY, alarms.getNextScheduledAlarm().getIntervalMs());
		assertEquals(opened, SampleAlarmReceiver.getLastTimeOpenApp(app));
	}

	@Test
	public void setAlarmOnlyOnceUnlessReplacedAndCancel() {
		SampleAlarmReceiver receiver = new SampleAlarmReceiver();
		receiver.setAlarm(app, false);
		receiver.cancelAlarm(app);
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, bootReceiverState());
		receiver.setAlarm(app, false);
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		receiver.setAlarm(app, true);
		assertEquals(1, alarms.getScheduledAlarms().size());
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, bootReceiverState());
	}
}
