/*
 * Drives ChoosePicture along each path to StickerSelection: the camera with an output file, older
 * camera answers, gallery picks and failures. Each request is answered with receiveResult. The
 * real CropImageActivity then runs on the crop it asks for and its answer is fed back, and the
 * cropped file must be the photo's centred square. Other tests cover the app tiles read from an
 * XML list and the back key.
 */
package com.dalladex.stickersstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageButton;
import android.widget.TextView;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;

@RunWith(RobolectricTestRunner.class)
public class ChoosePictureTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private ChoosePicture open() {
		return Robolectric.buildActivity(ChoosePicture.class).setup().get();
	}

	/** Runs the crop that the activity asked for and hands its answer back. */
	private ShadowActivity crop(ChoosePicture activity) {
		// Consumes the pending crop request, so a later peek or get sees only what follows it.
		ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
		Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).create().get();
		// The cropper's own result code and data are passed to ChoosePicture as its answer to that
		// request.
		shadowOf(activity).receiveResult(crop.intent, shadowOf(cropper).getResultCode(),
				shadowOf(cropper).getResultIntent());
		return shadowOf(cropper);
	}

	/** The photos are 300 x 200 or 200 x 300 with a centred 200 x 200 square of INSIDE. */
	private void assertSquareCropReachesStickerSelection(ChoosePicture activity) {
		crop(activity);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(StickerSelection.class.getName(), next.getComponent().getClassName());
		Bitmap cropped = BitmapFactory.decodeFile(Uri.parse(next.getStringExtra("image_Uri")).getPath());
		assertEquals(200, cropped.getWidth());
		assertEquals(200, cropped.getHeight());
		// For a 300 by 200 photo the square spans x 50 to 250, so INSIDE at both corners means
		// exactly that square was kept.
		assertEquals(Pictures.INSIDE, cropped.getPixel(0, 0));
		assertEquals(Pictures.INSIDE, cropped.getPixel(199, 199));
	}

	@Test
	public void cameraPhotoSurvivesRecreationAndIsCroppedSquare() throws Exception {
		// Registers the provider under the media authority so the scan on the camera path gets an
		// answer.
		Robolectric.setupContentProvider(MediaScannerProvider.class, MediaStore.AUTHORITY);
		ActivityController<ChoosePicture> controller = Robolectric.buildActivity(ChoosePicture.class).setup();
		controller.get().findViewById(R.id.camera).performClick();
		Intent camera = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
		// The camera writes to the file it is given, and the screen may be recreated meanwhile
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		Pictures.save(new File(output.getPath()), 300, 200, 200);
		// recreate replaces the instance; the answer reaches the new one, which must still know
		// the output file.
		controller.recreate();
		// A camera given EXTRA_OUTPUT answers with no data, hence null.
		shadowOf(controller.get()).receiveResult(camera, Activity.RESULT_OK, null);
		assertSquareCropReachesStickerSelection(controller.get());
	}

	/** Taps the button and answers its request with a photo in the result's data. */
	private Intent answerWithPhoto(ChoosePicture activity, int button, int width, int height) throws Exception {
		activity.findViewById(button).performClick();
		Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
		Uri photo = Pictures.save(new File(app.getCacheDir(), "photo.png"), width, height, 200);
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(photo));
		return request;
	}

	@Test
	public void upToApi19TheCameraAnswersWithThePhotoInItsDataOrAThumbnail() throws Exception {
		ChoosePicture activity = open();
		// Setting the field after setup makes the next camera tap take its branch for API 19 and
		// below.
		activity.currentapiVersion = 19;
		Intent camera = answerWithPhoto(activity, R.id.camera, 300, 200);
		// On that branch the request names no output file, so the photo must come back in the
		// result.
		assertFalse(camera.hasExtra(MediaStore.EXTRA_OUTPUT));
		assertSquareCropReachesStickerSelection(activity);

		// The second answer reuses the same request but carries a decoded Bitmap under data, as a
		// thumbnail, instead of a URI.
		Uri photo = Pictures.save(new File(app.getCacheDir(), "small.png"), 300, 200, 200);
		shadowOf(activity).receiveResult(camera, Activity.RESULT_OK,
				new Intent().putExtra("data", BitmapFactory.decodeFile(photo.getPath())));
		assertSquareCropReachesStickerSelection(activity);
	}

	@Test
	public void galleryPhotoIsCroppedSquare() throws Exception {
		ChoosePicture activity = open();
		// The 200 by 300 portrait photo puts the square at y 50 to 250, the other axis from the
		// camera tests.
		assertEquals(Intent.ACTION_PICK, answerWithPhoto(activity, R.id.gallery, 200, 300).getAction());
		assertSquareCropReachesStickerSelection(activity);
	}

	@Test
	public void cancelledPickAndFailedOrCancelledCropGoNowhere() throws Exception {
		ChoosePicture activity = open();
		activity.findViewById(R.id.gallery).performClick();
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		// Clears the log of started activities so the next check sees only what the cancelled
		// answer starts.
		shadowOf(activity).clearNextStartedActivities();
		shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(activity).getNextStartedActivity());

		// A text file passed as the pick still goes to the crop; the failure comes from
		// CropImageActivity.
		File notAPicture = new File(app.getCacheDir(), "notes.txt");
		new FileWriter(notAPicture).append("notes").close();
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(notAPicture)));
		Intent crop = shadowOf(activity).peekNextStartedActivityForResult().intent;
		// crop feeds that error result back to ChoosePicture.
		assertEquals(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, crop(activity).getResultCode());
		// The crop is still the last activity started
		assertEquals(CropImageActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		shadowOf(activity).receiveResult(crop, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void tilesShowTheListedAppsAndOpenTheirStorePages() throws Exception {
		File root = Environment.getExternalStorageDirectory();
		// An 8 by 8 picture with a side of 8 is all INSIDE, so any pixel of a tile shows it.
		String image = Pictures.save(new File(root, "tile.png"), 8, 8, 8).toString();
		// The list goes at the external storage root under the file name ChoosePicture reads.
		Writer list = new FileWriter(new File(root, "2131099712Demo.xml")).append("<apps>");
		for (String app : new String[] { "one", "two" }) {
			list.append("<application><apkid>com.example." + app + "</apkid><appname>" + app
					+ "</appname><imageurl>" + image + "</imageurl></application>");
		}
		list.append("</apps>").close();
		// The list and the tile images load in AsyncTasks: run them in place
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		ChoosePicture activity = open();

		// The second entry fills the second tile, so entries map to tiles in order from 1.
		assertEquals("two", ((TextView) activity.findViewById(R.id.adname2)).getText().toString());
		ImageButton tile = (ImageButton) activity.findViewById(R.id.adid2);
		assertEquals(Pictures.INSIDE, ((BitmapDrawable) tile.getDrawable()).getBitmap().getPixel(4, 4));
		tile.performClick();
		// A tapped tile opens the market details page of its entry's package id.
		assertEquals("market://details?id=com.example.two",
				shadowOf(activity).getNextStartedActivity().getDataString());
		// A tile that the list leaves empty keeps the default page
		activity.findViewById(R.id.adid3).performClick();
		assertEquals("market://details?id=com.example.faceeditor",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void withoutAListEveryTileOpensThePublisherSearch() {
		ChoosePicture activity = open();
		activity.findViewById(R.id.adid4).performClick();
		// No list file exists in this test, so tile 4 opens the publisher search rather than any
		// details page.
		assertEquals("market://search?q=pub:Example Studio",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void backOpensMainActivity() {
		ChoosePicture activity = open();
		activity.onBackPressed();
		assertEquals(MainActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
