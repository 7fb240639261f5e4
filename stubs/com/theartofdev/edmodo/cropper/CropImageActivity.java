// Replacement for the image cropper library's crop screen, which no registry here serves. It
// shows nothing and needs no taps: it cuts the largest centred region of the set aspect ratio
// (the whole picture when the ratio is not fixed), writes it into a new file of the app's and
// answers with that file's URI, or with the error code and the exception.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CropImageActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent request = getIntent();
		Intent result = new Intent();
		try {
			Bitmap picture = readPicture((Uri) request.getParcelableExtra(CropImage.EXTRA_SOURCE));
			int width = picture.getWidth();
			int height = picture.getHeight();
			int aspectX = request.getIntExtra(CropImage.EXTRA_ASPECT_X, 1);
			int aspectY = request.getIntExtra(CropImage.EXTRA_ASPECT_Y, 1);
			if (request.getBooleanExtra(CropImage.EXTRA_FIX_ASPECT, false)) {
				// The largest region of the ratio that fits: full width where the picture is
				// taller than the ratio, full height otherwise.
				if ((long) width * aspectY <= (long) height * aspectX) {
					height = (int) ((long) width * aspectY / aspectX);
				} else {
					width = (int) ((long) height * aspectX / aspectY);
				}
			}
			Bitmap cropped = Bitmap.createBitmap(picture, (picture.getWidth() - width) / 2,
					(picture.getHeight() - height) / 2, width, height);

			// A lossless PNG in the cache directory, where the library writes a JPEG by default.
			File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".png");
			FileOutputStream out = new FileOutputStream(file);
			try {
				cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
			} finally {
				out.close();
			}
			result.putExtra(CropImage.EXTRA_RESULT, Uri.fromFile(file));
			setResult(RESULT_OK, result);
		} catch (Exception e) {
			result.putExtra(CropImage.EXTRA_ERROR, e);
			setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, result);
		}
		finish();
	}

	private Bitmap readPicture(Uri source) throws IOException {
		InputStream in = getContentResolver().openInputStream(source);
		try {
			Bitmap picture = BitmapFactory.decodeStream(in);
			if (picture == null) {
				throw new IOException("Not a picture: " + source);
			}
			return picture;
		} finally {
			in.close();
		}
	}
}
