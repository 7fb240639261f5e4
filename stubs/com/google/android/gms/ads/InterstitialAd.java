// Stand-in for the Google Mobile Ads SDK, which no registry here serves. Ad services are not
// rebuilt: no ad ever fills.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	private final NoFillLoader loader = new NoFillLoader();

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		loader.listener = listener;
	}

	public void loadAd(AdRequest request) {
		loader.loadAd();
	}

	/**
	 * Always false, unlike the SDK, where it turns true once a load has succeeded.
	 */
	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
