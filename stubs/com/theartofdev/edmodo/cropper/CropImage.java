// Replacement for the image cropper library, which no registry here serves: the members that
// ChoosePicture calls. start() opens CropImageActivity, which does the crop without taps.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class CropImage {

	public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 300;
	public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 301;

	static final String EXTRA_SOURCE = "cropSource";
	static final String EXTRA_ASPECT_X = "cropAspectX";
	static final String EXTRA_ASPECT_Y = "cropAspectY";
	static final String EXTRA_FIX_ASPECT = "cropFixAspect";
	static final String EXTRA_RESULT = "cropResult";
	static final String EXTRA_ERROR = "cropError";

	private CropImage() {
	}

	public static ActivityBuilder activity(Uri uri) {
		return new ActivityBuilder(uri);
	}

	/** The crop's answer, or null where there is none (a cancelled crop brings no Intent). */
	public static ActivityResult getActivityResult(Intent data) {
		if (data == null) {
			return null;
		}
		return new ActivityResult((Uri) data.getParcelableExtra(EXTRA_RESULT),
				(Exception) data.getSerializableExtra(EXTRA_ERROR));
	}

	public static final class ActivityBuilder {

		private final Intent intent = new Intent();

		private ActivityBuilder(Uri source) {
			intent.putExtra(EXTRA_SOURCE, source);
		}

		public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
			return this;
		}

		public ActivityBuilder setScaleType(CropImageView.ScaleType scaleType) {
			return this;
		}

		/**
		 * Only stores the ratio, unlike the library, which also fixes it here; CropImageActivity
		 * uses the ratio only when setFixAspectRatio(true) is called as well.
		 */
		public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
			intent.putExtra(EXTRA_ASPECT_X, aspectRatioX);
			intent.putExtra(EXTRA_ASPECT_Y, aspectRatioY);
			return this;
		}

		public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
			intent.putExtra(EXTRA_FIX_ASPECT, fixAspectRatio);
			return this;
		}

		public void start(Activity activity) {
			intent.setClass(activity, CropImageActivity.class);
			activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
		}
	}

	public static final class ActivityResult {

		private final Uri uri;
		private final Exception error;

		ActivityResult(Uri uri, Exception error) {
			this.uri = uri;
			this.error = error;
		}

		public Uri getUri() {
			return uri;
		}

		public Exception getError() {
			return error;
		}
	}
}
