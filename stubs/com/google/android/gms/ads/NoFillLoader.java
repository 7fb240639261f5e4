// Stand-in for the Google Mobile Ads SDK, which no registry here serves. Ad services are not
// rebuilt: no ad ever fills.
// What every load does here, as the SDK does with no network: a failed load, posted to the main
// looper and told to the listener set by then.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

class NoFillLoader {

	// The error code of every load: no ad was had
	private static final int NO_AD = 3;

	AdListener listener;

	void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onAdFailedToLoad(NO_AD);
				}
			}
		});
	}
}
