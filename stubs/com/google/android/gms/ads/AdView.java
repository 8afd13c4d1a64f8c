// Stand-in for the ads SDK, which no registry here serves: only the members AdvertisingManager calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A plain view where the banner would show; no ad is fetched. */
public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
	}

	public void loadAd(AdRequest request) {
	}
}
