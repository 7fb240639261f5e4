// Stand-in for the Facebook Audience Network SDK, which no registry here serves. Ad services are
// not rebuilt: no ad ever fills.
// A plain view in the native ad's layout.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {

	public MediaView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setNativeAd(NativeAd nativeAd) {
	}
}
