/*
 * Checks what AppActivity's onCreate leaves behind: a daily alarm at 20:00 with the boot receiver
 * enabled, a stored open time, a banner under the content view and a loaded interstitial.
 * AdvertisingManager keeps the banner and the interstitial in private static fields, which these
 * tests read by reflection.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.InterstitialAd;
import com.melsavio.chicken.christmas.SampleAlarmReceiver;
import com.melsavio.chicken.christmas.SampleBootReceiver;

import java.lang.reflect.Field;
import java.util.Calendar;

import org.cocos2dx.cpp.AdvertisingManager.PositionH;
import org.cocos2dx.cpp.AdvertisingManager.PositionV;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	/**
	 * setup runs the activity through create, start and resume, and JUnit builds a fresh test
	 * instance per method, so each test starts from a newly created activity.
	 */
	private final AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

	/**
	 * Static fields take a null receiver; a renamed field throws NoSuchFieldException.
	 */
	private static Object field(String name) throws Exception {
		Field f = AdvertisingManager.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(null);
	}

	@Test
	public void startSetsDailyAlarmAndShowsAds() throws Exception {
		ScheduledAlarm alarm = shadowOf(activity.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarm.getTriggerAtMs());
		// Calendar.getInstance uses the default time zone, so the trigger must fall at 20:00 local
		// time.
		assertEquals(20, at.get(Calendar.HOUR_OF_DAY));
		assertEquals(0, at.get(Calendar.MINUTE));
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, activity.getPackageManager()
				.getComponentEnabledSetting(new ComponentName(activity, SampleBootReceiver.class)));
		assertTrue(SampleAlarmReceiver.getLastTimeOpenApp(activity) > 0);
		View banner = (View) field("adView");
		// The banner sits inside a container that was added to the content view, so the content
		// view is its grandparent.
		assertEquals(activity.findViewById(android.R.id.content), banner.getParent().getParent());
		assertTrue(((InterstitialAd) field("interstitialAd")).isLoaded());
	}

	@Test
	public void bannerTakesOneVerticalAndOneHorizontalRule() throws Exception {
		PositionV[] v = PositionV.values();
		PositionH[] h = PositionH.values();
		int[][] rules = {{RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_LEFT},
				{RelativeLayout.CENTER_VERTICAL, RelativeLayout.CENTER_HORIZONTAL},
				{RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT}};
		// Indexes pair by enum order: index 0 expects top and left, 1 both centers, 2 bottom and
		// right. getRules is indexed by verb and holds RelativeLayout.TRUE for each rule that is
		// set.
		for (int i = 0; i < 3; i++) {
			AdvertisingManager.createBannerAd(activity, v[i], h[i]);
			int[] set = ((RelativeLayout.LayoutParams) ((View) field("adView")).getLayoutParams()).getRules();
			assertEquals(RelativeLayout.TRUE, set[rules[i][0]]);
			assertEquals(RelativeLayout.TRUE, set[rules[i][1]]);
		}
	}

	@Test
	public void displayBannerHidesAndShows() throws Exception {
		View banner = (View) field("adView");
		AdvertisingManager.displayBanner(false, activity);
		assertEquals(View.INVISIBLE, banner.getVisibility());
		AdvertisingManager.displayBanner(true, activity);
		assertEquals(View.VISIBLE, banner.getVisibility());
	}

	@Test
	public void closedInterstitialIsRequestedAgain() throws Exception {
		InterstitialAd ad = (InterstitialAd) field("interstitialAd");
		// show clears the loaded flag and calls onAdClosed, so isLoaded is true afterwards only if
		// the close handler loads a new ad.
		AdvertisingManager.showInterstitialAd(activity);
		assertTrue(ad.isLoaded());
	}
}
