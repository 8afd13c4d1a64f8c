/*
 * Constant identifiers; AdvertisingManager reads its two ad unit ids from here.
 */
package org.cocos2dx.cpp;

public class Config {
	public final static String admob_full = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
	public final static String admob_banner = "YOUR_ADMOB_BANNER_UNIT_ID";
	public final static String GA_TRACK_ID = "YOUR_GA_TRACKING_ID";
}
