/*
 * Runs CategoryWise_Stickers with the extras StickerSelection sends and checks both ways it
 * closes: a tapped cell returns its sticker name with code 7, and cancel returns nothing.
 */
package com.dalladex.stickersstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CategoryWiseStickersTest {

	private Activity open() {
		Intent in = new Intent(RuntimeEnvironment.getApplication(), CategoryWise_Stickers.class);
		in.putExtra("drawable_birthday", new int[] { R.drawable.birthday_1, R.drawable.birthday_2,
				R.drawable.birthday_3, R.drawable.birthday_4 });
		// Spaces around the title show that it is displayed as given, not trimmed.
		in.putExtra("stickerTextName", " Birthday ");
		return Robolectric.buildActivity(CategoryWise_Stickers.class, in).setup().get();
	}

	@Test
	public void tapOnTheThirdStickerReturnsItsNameWithCode7() {
		Activity activity = open();
		assertEquals(" Birthday ", ((TextView) activity.findViewById(R.id.stickerTitleID)).getText().toString());
		GridView grid = (GridView) activity.findViewById(R.id.Stickerselector_id);
		// One grid entry per id passed in.
		assertEquals(4, grid.getAdapter().getCount());
		ImageView third = (ImageView) grid.getChildAt(2).findViewById(R.id.sticker_posText);
		// A pixel of the third cell's image has birthday_3's colour, so the cells follow the
		// array's order.
		assertEquals(Pictures.BIRTHDAY_3, ((BitmapDrawable) third.getDrawable()).getBitmap().getPixel(48, 48));

		// The third cell, at position 2, answers Birthday_3: names count from 1 while positions
		// start at 0.
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		// 7 is the code StickerSelection waits for, not RESULT_OK.
		assertEquals(7, shadowOf(activity).getResultCode());
		assertEquals("Birthday_3", shadowOf(activity).getResultIntent().getStringExtra("StickerCame"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void cancelClosesWithNothing() {
		Activity activity = open();
		activity.findViewById(R.id.cancelBtn_id).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
		assertNull(shadowOf(activity).getResultIntent());
	}
}
