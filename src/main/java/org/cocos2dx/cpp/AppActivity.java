package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Bundle;

import com.melsavio.chicken.christmas.SampleAlarmReceiver;

import org.cocos2dx.cpp.AdvertisingManager.PositionH;
import org.cocos2dx.cpp.AdvertisingManager.PositionV;

/**
 * The app's start: resets the idle clock and schedules the daily reminder, then shows the ads.
 */
public class AppActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new SampleAlarmReceiver().setAlarm(this, false);
		AdvertisingManager.createBannerAd(this, PositionV.BOTTOM, PositionH.HORCENTER);
		AdvertisingManager.createInterstitialAd(this);
	}
}
