/*
 * Shows a grid of sticker drawables that the caller passes in as an int array under
 * "drawable_birthday", under a title taken from "stickerTextName" and drawn in a custom font.
 * Tapping a cell sends back the string "<title>_<position+1>" under "StickerCame" with result code
 * 7 and closes the screen. The cancel button closes it without setting a result. GridAdapter wraps
 * each drawable id in an Imageclass and sizes every cell from the screen width. On API 23 and
 * later, write and read external storage permissions are requested at start.
 */
package com.dalladex.stickersstore;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

public class CategoryWise_Stickers extends AppCompatActivity {

	GridView selectSticker;
	GridAdapter gridAdapter;
	/**
	 * value holds the drawable resource ids read from the launching intent; GridAdapter's
	 * constructor reads it, so it must be set before the adapter is created.
	 */
	int value[], value1[];
	RelativeLayout relativeRow1;
	Bundle bundle;
	boolean bool = true;

	ImageView rowImage;

	private static final int CHECK_PERMISSION_REQUEST_WRITE_STORAGE = 51;
	public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 1;
	String textFromSticker;
	TextView stickerText;
	ImageButton cancel_btn;
	// Result code sent back to the caller; hides Activity.RESULT_OK
	int RESULT_OK = 7;

	/**
	 * Set to the screen width in pixels in onCreate.
	 */
	int MAX_IMAGE_DIMENSION;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.activity_category_wise__stickers);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		selectSticker = (GridView) findViewById(R.id.Stickerselector_id);
		stickerText = (TextView) findViewById(R.id.stickerTitleID);
		cancel_btn = (ImageButton) findViewById(R.id.cancelBtn_id);

		Typeface custom_font = Typeface.createFromAsset(getAssets(),
				"fonts/kitten.swash.ttf");
		stickerText.setTypeface(custom_font);

		// The launching intent must carry extras with the "drawable_birthday" array, because the
		// adapter built below iterates over value.
		bundle = getIntent().getExtras();
		value = bundle.getIntArray("drawable_birthday");
		textFromSticker = bundle.getString("stickerTextName");
		stickerText.setText(textFromSticker);

		rowImage = (ImageView) findViewById(R.id.sticker_posText);

		checkPermissionWriteExtStorage(
				CHECK_PERMISSION_REQUEST_WRITE_STORAGE);

		checkPermissionReadExtStorage(
				MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);

		// Get the dimensions of the screen
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		int width = displayMetrics.widthPixels;
		int height = displayMetrics.heightPixels;

		// Stores the screen width, for example 1080 on a 1080 px wide display.
		this.MAX_IMAGE_DIMENSION = width;

		// The constructor copies value into Imageclass items, so this must come after value is
		// read from the bundle.
		gridAdapter = new GridAdapter(getApplicationContext());
		selectSticker.setAdapter(gridAdapter);

		selectSticker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

				// The key is built from the displayed title, trimmed, plus the 1-based cell index:
				// with title "Birthday", tapping the third cell (position 2) returns "Birthday_3".
				String category = stickerText.getText().toString().trim();
				String finalValueImage = category +"_"+(position+1);
				Intent in = new Intent();
				in.putExtra("StickerCame", finalValueImage);
				// RESULT_OK here is the field set to 7, so the caller must test for 7 when reading
				// this result.
				setResult(RESULT_OK,in);
				finish();

			}
		});



		cancel_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishing without setResult gives the caller RESULT_CANCELED and no
				// "StickerCame" extra.
				finish();
			}
		});

	}

	class GridAdapter extends BaseAdapter {

		ArrayList<Imageclass> arrayList;
		Context context;

		/**
		 * Builds one Imageclass per entry of value, in order, so grid position i shows value[i];
		 * an empty array gives an empty grid.
		 */
		GridAdapter(Context cont) {
			this.context = cont;
			arrayList = new ArrayList<Imageclass>();
			for (int i = 0; i < value.length; i++) {
				Imageclass imageclass = new Imageclass(value[i]);
				arrayList.add(imageclass);
			}
		}

		@Override
		public int getCount() {
			return arrayList.size();
		}

		@Override
		public Object getItem(int position) {
			return arrayList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			Imageclass iclass = arrayList.get(position);

			View row = null;
			// A null convertView means the grid has no recycled row to offer, so row1 is inflated;
			// otherwise the old row is reused and only its image and size are reset.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				row = inflater.inflate(R.layout.row1, parent, false);

			} else {
				row = convertView;
			}


			DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
			int width = displayMetrics.widthPixels;
			int height = displayMetrics.heightPixels;

			ImageView mainView = (ImageView) row
					.findViewById(R.id.sticker_posText);
			mainView.requestLayout();
			// Each cell is half the screen width by 120 raw pixels; on a 1080 px wide screen that
			// is 540 by 120.
			mainView.getLayoutParams().width = width /2;
			mainView.getLayoutParams().height = 120;
			mainView.setImageResource(iclass.getImages());

			return row;
		}
	}

	/**
	 * Holds one drawable resource id for one grid cell.
	 */
	class Imageclass {
		private int images;
		public Imageclass(int images) {
			this.images = images;
		}
		public int getImages() {
			return images;
		}
		public void setImages(int images) {
			this.images = images;
		}
	}

	/**
	 * Returns true when the permission is already granted or the device is below API 23; otherwise
	 * it asks for it and returns false, and the answer arrives later in onRequestPermissionsResult
	 * under the given code.
	 */
	private boolean checkPermissionWriteExtStorage(int code) {
		boolean check = true;
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
			String writeExtn = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
			int hasWriteExtnPermission = checkSelfPermission(writeExtn);
			if (hasWriteExtnPermission != PackageManager.PERMISSION_GRANTED) {
				check = false;
				String[] permissions = { writeExtn };
				requestPermissions(permissions, code);
			}
		}
		return check;
	}

	/**
	 * Same pattern as checkPermissionWriteExtStorage, for read access.
	 */
	private boolean checkPermissionReadExtStorage(int code) {
		boolean check = true;
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
			String readExtnStorage = android.Manifest.permission.READ_EXTERNAL_STORAGE;
			int hasReadExtnPermission = checkSelfPermission(readExtnStorage);

			if (hasReadExtnPermission != PackageManager.PERMISSION_GRANTED) {
				check = false;
				String[] permissions = { readExtnStorage };
				requestPermissions(permissions, code);
			}
		}
		return check;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
			int[] grantResults) {

		// Only the write request code has a case; results for the read request code fall through
		// with no action.
		switch (requestCode) {

		case CHECK_PERMISSION_REQUEST_WRITE_STORAGE: {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				File sdCard = Environment.getExternalStorageDirectory();
				boolean canWrite = sdCard.canWrite();
			}
		}

		}
	}
}
