// Stand-in for the Facebook Audience Network SDK, which no registry here serves. Ad services are
// not rebuilt: no ad ever fills.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

	private final NoFillLoader loader = new NoFillLoader();

	public InterstitialAd(Context context, String placementId) {
	}

	public void setAdListener(InterstitialAdListener listener) {
		loader.listener = listener;
	}

	public void loadAd() {
		loader.loadAd(this);
	}

	/**
	 * Always false, unlike the SDK, where it turns true once a load has succeeded.
	 */
	public boolean isAdLoaded() {
		return false;
	}

	public void show() {
	}
}
