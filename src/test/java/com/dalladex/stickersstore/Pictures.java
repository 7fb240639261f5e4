/*
 * Creates PNG photos whose known colours let the tests find where a crop or sticker landed.
 */
package com.dalladex.stickersstore;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;

/** Writes the test photos: a centred square of INSIDE on a ground of OUTSIDE. */
class Pictures {

	/**
	 * Opaque ARGB values, alpha 0xFF, so they read back unchanged through lossless PNG.
	 */
	static final int INSIDE = 0xFF4CAF50;
	static final int OUTSIDE = 0xFFF44336;
	// The colour of the sticker drawable birthday_3
	static final int BIRTHDAY_3 = 0xFF1E88E5;

	static Uri save(File file, int width, int height, int side) throws Exception {
		Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		photo.eraseColor(OUTSIDE);
		Paint inside = new Paint();
		inside.setColor(INSIDE);
		// For 300 by 200 with side 200 the square is 50,0 to 250,200; when side equals both sizes
		// the whole photo is INSIDE.
		new Canvas(photo).drawRect((width - side) / 2, (height - side) / 2, (width + side) / 2,
				(height + side) / 2, inside);
		FileOutputStream out = new FileOutputStream(file);
		photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return Uri.fromFile(file);
	}
}
