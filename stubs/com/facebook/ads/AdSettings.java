// Stand-in for the Facebook Audience Network SDK, which no registry here serves. Ad services are
// not rebuilt: no ad ever fills.
package com.facebook.ads;

public class AdSettings {

	public static void addTestDevice(String deviceIdHash) {
	}
}
