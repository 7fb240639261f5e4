/*
 * Lays stickers over a cropped photo and exports the result. onCreate squares the area and shows
 * the photo, and each stickers tap asks CategoryWise_Stickers for one pick. onActivityResult adds
 * the returned sticker to the area, and savePicture renders the area to a PNG whose URI it passes
 * on.
 */
package com.dalladex.stickersstore;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the cropped picture passed as the "image_Uri" string, puts the stickers picked in
 * CategoryWise_Stickers on it, saves the result and hands it to ShareActivity.
 */
public class StickerSelection extends AppCompatActivity {

	RelativeLayout stickerArea;
	ImageView selectedImage;
	Button stickers_btn, done_btn;
	/**
	 * Set once in onCreate from the screen width, for example 1080, and reused to size each
	 * sticker.
	 */
	int areaSize;

	/**
	 * Checked in onActivityResult so that answers to other requests add nothing.
	 */
	private static final int STICKER_REQUEST = 30;
	// CategoryWise_Stickers answers with its own RESULT_OK, 7, not the platform's -1
	private static final int STICKER_CAME = 7;
	private static final String FOLDER_NAME = "stickerStore/Image/";

	// The birthday stickers in grid order, so "Birthday_3" names birthday_3
	int birthdayStickers[] = { R.drawable.birthday_1, R.drawable.birthday_2,
			R.drawable.birthday_3, R.drawable.birthday_4 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.activity_sticker_selection);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		stickerArea = (RelativeLayout) findViewById(R.id.stickerArea);
		selectedImage = (ImageView) findViewById(R.id.selectedImage);
		stickers_btn = (Button) findViewById(R.id.stickersBtn);
		done_btn = (Button) findViewById(R.id.doneBtn);

		// The area is made square at the screen width, as ShareActivity sizes its picture.
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		areaSize = displayMetrics.widthPixels;
		stickerArea.getLayoutParams().width = areaSize;
		stickerArea.getLayoutParams().height = areaSize;

		selectedImage.setImageURI(Uri.parse(getIntent().getStringExtra("image_Uri")));

		stickers_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(StickerSelection.this, CategoryWise_Stickers.class);
				// CategoryWise_Stickers fills its grid from these ids, one cell per id.
				in.putExtra("drawable_birthday", birthdayStickers);
				in.putExtra("stickerTextName", "Birthday");
				startActivityForResult(in, STICKER_REQUEST);
			}
		});

		done_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				savePicture();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick answers RESULT_CANCELED, 0, so it adds nothing.
		if (requestCode == STICKER_REQUEST && resultCode == STICKER_CAME) {
			// "Birthday_3" lower-cased is the drawable's name. Each sticker is a third of the area
			// wide and centred in it, and each pick adds one more.
			String stickerName = data.getStringExtra("StickerCame").toLowerCase();
			// getIdentifier gives 0 when no drawable has that name.
			int stickerId = getResources().getIdentifier(stickerName, "drawable", getPackageName());
			ImageView sticker = new ImageView(this);
			sticker.setImageResource(stickerId);
			// With areaSize 1080 each sticker is 360 pixels square; since all share one centre, a
			// later pick covers earlier ones.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(areaSize / 3,
					areaSize / 3);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			stickerArea.addView(sticker, params);
		}
	}

	/**
	 * Draws the area with its stickers into a PNG under FOLDER_NAME in the external storage root
	 * and opens ShareActivity on it.
	 */
	public void savePicture() {
		// Sized from the area's last layout, which is areaSize square once the screen has been
		// laid out.
		Bitmap picture = Bitmap.createBitmap(stickerArea.getWidth(), stickerArea.getHeight(),
				Bitmap.Config.ARGB_8888);
		// Drawing the parent renders the photo and then the stickers in child order, as on screen.
		stickerArea.draw(new Canvas(picture));

		File folder = new File(Environment.getExternalStorageDirectory(), FOLDER_NAME);
		folder.mkdirs();
		// A name from the current time in milliseconds gives each save its own file.
		File file = new File(folder, System.currentTimeMillis() + ".png");
		try {
			FileOutputStream out = new FileOutputStream(file);
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
			// A failed write stops here, so ShareActivity is never started on a file that was not
			// written.
			return;
		}

		Intent in = new Intent(StickerSelection.this, ShareActivity.class);
		in.putExtra("imageToShare-uri", Uri.fromFile(file).toString());
		startActivity(in);
	}
}
