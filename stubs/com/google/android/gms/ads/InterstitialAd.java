// Stand-in for the ads SDK, which no registry here serves: only the members AdvertisingManager calls,
// plus isLoaded, which the tests read.
package com.google.android.gms.ads;

import android.content.Context;

/** Loading marks an ad ready; showing one closes it at once, as there is no ad screen here. */
public class InterstitialAd {
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (loaded) {
			loaded = false;
			if (listener != null) {
				listener.onAdClosed();
			}
		}
	}
}
