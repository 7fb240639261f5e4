// Stand-in for the Google Mobile Ads SDK, which no registry here serves. Ad services are not
// rebuilt: no ad ever fills.
package com.google.android.gms.ads;

public class AdSize {

	public AdSize(int width, int height) {
	}
}
