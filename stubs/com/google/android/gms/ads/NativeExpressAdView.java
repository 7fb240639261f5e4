// Stand-in for the Google Mobile Ads SDK, which no registry here serves. Ad services are not
// rebuilt: no ad ever fills.
// A plain view.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class NativeExpressAdView extends View {

	private final NoFillLoader loader = new NoFillLoader();

	public NativeExpressAdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		loader.listener = listener;
	}

	/**
	 * Checks nothing, unlike the SDK, which throws when the ad size or the unit id was not set
	 * first.
	 */
	public void loadAd(AdRequest request) {
		loader.loadAd();
	}
}
