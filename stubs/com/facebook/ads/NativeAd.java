// Stand-in for the Facebook Audience Network SDK, which no registry here serves. Ad services are
// not rebuilt: no ad ever fills.
// No load succeeds, so none of the ad's content is ever asked for.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class NativeAd implements Ad {

	public enum MediaCacheFlag {
		ALL
	}

	public static class Image {
	}

	private final NoFillLoader loader = new NoFillLoader();

	public NativeAd(Context context, String placementId) {
	}

	public void setAdListener(AdListener listener) {
		loader.listener = listener;
	}

	public void loadAd(MediaCacheFlag flag) {
		loader.loadAd(this);
	}

	public String getAdTitle() {
		return null;
	}

	public String getAdCallToAction() {
		return null;
	}

	public Image getAdIcon() {
		return null;
	}

	public Image getAdCoverImage() {
		return null;
	}

	public static void downloadAndDisplayImage(Image image, ImageView imageView) {
	}

	/**
	 * Does nothing, unlike the SDK, which makes the view open the ad when it is tapped.
	 */
	public void registerViewForInteraction(View view) {
	}

	public void unregisterView() {
	}
}
