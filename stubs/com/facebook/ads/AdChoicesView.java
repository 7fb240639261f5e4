// Stand-in for the Facebook Audience Network SDK, which no registry here serves. Ad services are
// not rebuilt: no ad ever fills.
// A plain view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdChoicesView extends View {

	/**
	 * Ignores the ad; the SDK's view shows its AdChoices icon.
	 */
	public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
		super(context);
	}
}
