// Stand-in for the Facebook Audience Network SDK, which no registry here serves. Ad services are
// not rebuilt: no ad ever fills.
// What every load does here, as the SDK does with no network: a failed load, posted to the main
// looper and told to the listener set by then.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

class NoFillLoader {

	AdListener listener;

	void loadAd(final Ad ad) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onError(ad, new AdError());
				}
			}
		});
	}
}
