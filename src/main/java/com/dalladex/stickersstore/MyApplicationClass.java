/*
 * Holds two process-wide static slots, one interstitial per ad network; they start null, and any
 * screen may fill, read or empty them again.
 */
package com.dalladex.stickersstore;

import android.app.Application;

/**
 * The application the manifest names. It keeps one interstitial of each ad network for the whole
 * process, so ShareActivity can show an ad that an earlier visit started loading.
 */
public class MyApplicationClass extends Application {

	public static com.facebook.ads.InterstitialAd interstitialAd_facebook;
	public static com.google.android.gms.ads.InterstitialAd interstitialAd_admob;
}
