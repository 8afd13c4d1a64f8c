/*
 * Creates and controls the game's banner and interstitial ads for AppActivity. One banner and one
 * interstitial live in static fields, so the create methods must run before displayBanner,
 * requestInterstitialAd or showInterstitialAd. Those later calls post their work to the UI thread
 * and print any exception instead of throwing it. The interstitial starts a new load every time it
 * is closed, so it is ready for the next show.
 */
package org.cocos2dx.cpp;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdvertisingManager {
	public enum PositionV{
		TOP, VERCENTER, BOTTOM;
	}
	
	public enum PositionH{
		LEFT, HORCENTER, RIGHT;
	}
	
	private static AdView adView ;
	
	private static InterstitialAd interstitialAd;
	
	/**
	 * Must run on the UI thread, because it builds views and adds them to the activity directly
	 * rather than posting like the other methods.
	 */
	public static void createBannerAd(final AppActivity activity, PositionV pV_bannerAd, PositionH pH_bannerAd){
		adView = new AdView(activity);
		adView.setAdUnitId(Config.admob_banner);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.refreshDrawableState();
		adView.setVisibility(View.VISIBLE);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		 
		createLayout(adView, activity, pV_bannerAd, pH_bannerAd);
	}
	
	
	public static void createInterstitialAd(final AppActivity activity){
		interstitialAd = new InterstitialAd(activity);
		interstitialAd.setAdUnitId(Config.admob_full);
		Log.e("ADS","set id admob full = "+Config.admob_full+"interstitialAd ="+interstitialAd);
		interstitialAd.setAdListener(new AdListener(){
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
			}
			
			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
			}
			
			@Override
			public void onAdClosed() {
				// Starts loading the next ad as soon as this one is dismissed, so a later
				// showInterstitialAd has content ready.
				AdvertisingManager.requestInterstitialAd(activity);
				super.onAdClosed();
			}
		});
		requestInterstitialAd(activity);
	}
	
	/**
	 * Wraps the banner in a full-screen RelativeLayout laid over the existing content, with one
	 * vertical and one horizontal rule placing it. For example, BOTTOM with HORCENTER centres the
	 * banner along the bottom edge.
	 */
	private static void createLayout(AdView adView, AppActivity activity, PositionV pV, PositionH pH){
		RelativeLayout relativeLayout = new RelativeLayout(activity);
		
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				
		switch(pV){
			case TOP:
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				break;
			case VERCENTER:
				layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
				break;
			case BOTTOM:
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				break;
		}
		
		switch(pH){
			case LEFT:
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				break;
			case HORCENTER:
				layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				break;
			case RIGHT:
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				break;
		}
		
		
		relativeLayout.addView(adView, layoutParams);
		
		activity.addContentView(relativeLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
	}
	

	public static void displayBanner(final boolean isDisplay, final AppActivity activity) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					// Showing again also requests a fresh ad. Hiding uses INVISIBLE rather than
					// GONE, so the banner keeps its space in the layout.
					if (isDisplay) {
						adView.setVisibility(View.VISIBLE);
						AdRequest adRequest = new AdRequest.Builder().build();
						adView.loadAd(adRequest);
					} else {
						adView.setVisibility(View.INVISIBLE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
	}
	
	public static void requestInterstitialAd(final AppActivity activity){
		// The request is built on the calling thread; only loadAd runs on the UI thread.
		final AdRequest adRequest = new AdRequest.Builder().build();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					interstitialAd.loadAd(adRequest);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
	}
	
	public static void showInterstitialAd(final AppActivity activity) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.e("Admob full", "interstitialAd = "+interstitialAd);
				try {
					interstitialAd.show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
}
