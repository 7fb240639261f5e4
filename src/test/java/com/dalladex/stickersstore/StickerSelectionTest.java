/*
 * Runs the sticker flow from a photo to ShareActivity with the real CategoryWise_Stickers in the
 * loop. Colours read from the saved PNG locate the photo and the sticker. A cancelled pick must
 * change nothing.
 */
package com.dalladex.stickersstore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StickerSelectionTest {

	private StickerSelection openWithPhoto() throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cropped.png");
		Intent in = new Intent(RuntimeEnvironment.getApplication(), StickerSelection.class);
		// A 600 by 600 photo with side 600 is all INSIDE.
		in.putExtra("image_Uri", Pictures.save(file, 600, 600, 600).toString());
		return Robolectric.buildActivity(StickerSelection.class, in).setup().get();
	}

	@Test
	public void pickedStickerIsSavedOnThePhotoAndShared() throws Exception {
		StickerSelection activity = openWithPhoto();
		activity.findViewById(R.id.stickersBtn).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();

		// The grid answers as it does for a user's tap on its third sticker
		Activity grid = Robolectric.buildActivity(CategoryWise_Stickers.class, pick.intent).setup().get();
		GridView stickers = (GridView) grid.findViewById(R.id.Stickerselector_id);
		stickers.performItemClick(stickers.getChildAt(2), 2, 2);
		// Its result code 7 and data are passed back as StickerSelection's answer.
		shadowOf(activity).receiveResult(pick.intent, shadowOf(grid).getResultCode(),
				shadowOf(grid).getResultIntent());
		// The sticker is laid out before the user can tap done
		shadowOf(Looper.getMainLooper()).idle();
		activity.findViewById(R.id.doneBtn).performClick();

		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		// The saved file is read back through the URI string handed to ShareActivity.
		Bitmap saved = BitmapFactory.decodeFile(Uri.parse(share.getStringExtra("imageToShare-uri")).getPath());
		// Near a corner only the photo shows, since the sticker covers the middle third.
		assertEquals(Pictures.INSIDE, saved.getPixel(2, 2));
		// The centre of the saved picture is the sticker's centre, so it has birthday_3's colour.
		assertEquals(Pictures.BIRTHDAY_3, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
	}

	@Test
	public void cancelledPickAddsNothing() throws Exception {
		StickerSelection activity = openWithPhoto();
		activity.findViewById(R.id.stickersBtn).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
		// The only child is the photo's view; no sticker view was added.
		assertEquals(1, ((RelativeLayout) activity.findViewById(R.id.stickerArea)).getChildCount());
	}
}
