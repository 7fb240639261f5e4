/*
 * Opens ChoosePicture, CategoryWise_Stickers and ShareActivity under three grant states and checks
 * the last permission request each makes during setup. That request is read with code 1 when
 * nothing is granted, write with 51 when only read is, and none when both are.
 */
package com.dalladex.stickersstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StoragePermissionsTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Builds a fresh activity from the intent on each call, so grants made since take effect;
	 * getLastRequestedPermission is null when nothing was asked.
	 */
	private ShadowActivity.PermissionsRequest askedBy(Intent screen) throws Exception {
		Class<? extends Activity> type = Class.forName(screen.getComponent().getClassName())
				.asSubclass(Activity.class);
		return shadowOf(Robolectric.buildActivity(type, screen).setup().get()).getLastRequestedPermission();
	}

	@Test
	public void eachScreenAsksForTheStoragePermissionsNotGranted() throws Exception {
		String picture = Pictures.save(new File(app.getCacheDir(), "shared.png"), 10, 10, 10).toString();
		// ShareActivity gets a real picture to open, and an empty id array is enough for the
		// sticker screen to start.
		Intent[] screens = { new Intent(app, ChoosePicture.class),
				new Intent(app, CategoryWise_Stickers.class).putExtra("drawable_birthday", new int[0]),
				new Intent(app, ShareActivity.class).putExtra("imageToShare-uri", picture) };
		for (Intent screen : screens) {
			// Write is asked first, then read, so the read request is the last one made
			ShadowActivity.PermissionsRequest asked = askedBy(screen);
			assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
			assertEquals(1, asked.requestCode);
		}
		// Grants apply to the whole application, so every later activity sees them.
		shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
		for (Intent screen : screens) {
			ShadowActivity.PermissionsRequest asked = askedBy(screen);
			assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
			assertEquals(51, asked.requestCode);
		}
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		for (Intent screen : screens) {
			assertNull(askedBy(screen));
		}
	}
}
