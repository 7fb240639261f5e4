/*
 * Lets the user take a photo or pick a gallery image, crops it to a fixed square with the cropper
 * library, and opens StickerSelection with the cropped image's Uri string under "image_Uri". The
 * camera path depends on the API level: on KitKat and below the image comes back in the result
 * intent or as a thumbnail, while newer builds pass an output file whose Uri is kept in
 * selectedImageUri and saved across recreation. At start the screen measures its layouts after
 * layout to size the ad area and pad the buttons, and a background task parses an XML file from
 * external storage. Each "application" element found fills one slot of apkidArray and one of six
 * ad tiles, with a name and a downloaded icon. openStore opens the store page for the tapped
 * tile's package, or a publisher search when no list was parsed.
 */
package com.dalladex.stickersstore;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class ChoosePicture extends AppCompatActivity {

	ImageButton camera_btn, gallary_btn;
	TextView chossetext;
	private static final int CAMERA_REQUEST = 1888;

	private static final int IMAGE_GALLERY_REQUEST = 20;
	/**
	 * Filled by the Runnables posted in setButtonPlacement once the views have been measured;
	 * screen_height is read directly from the display metrics.
	 */
	int height_textLayout, screen_height, height_adLayout1, height_adLayout2;
	/**
	 * Relative folder, under external storage or the cache dir, used to build a timestamped photo
	 * path.
	 */
	private static final String FOLDER_NAME = "stickerStore/Image/";

	private static final int CHECK_PERMISSION_REQUEST_WRITE_STORAGE = 51;
	public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 1;

	boolean isAdShown = false;
	/**
	 * Stays null until the XML parse succeeds; it is sized in doInBackground and filled in
	 * onPostExecute. openStore treats null as "no list" and falls back to a publisher search.
	 */
	String[] apkidArray = null;
	String startadUrl = "http://ads.example/adfiles/StartAdFile.xml";

	int currentapiVersion = android.os.Build.VERSION.SDK_INT;
	/**
	 * Uri of the camera output file on newer API levels; it is saved in the instance state because
	 * the activity can be recreated while the camera app is in front.
	 */
	Uri selectedImageUri = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.activity_choose_picture);

		setButtonPlacement();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		camera_btn = (ImageButton) findViewById(R.id.camera);
		gallary_btn = (ImageButton) findViewById(R.id.gallery);
		chossetext = (TextView) findViewById(R.id.text2);

		Typeface custom_font = Typeface.createFromAsset(getAssets(),
				"fonts/kitten.swash.ttf");
		chossetext.setTypeface(custom_font);

		camera_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// API 19 and below use the plain capture intent and read the image from the
				// returned data; newer builds pass an output file via openCamera.
				if (currentapiVersion <= Build.VERSION_CODES.KITKAT) {
					Camera(view);
				} else {
					openCamera(view);
				}
			}
		});

		checkPermissionWriteExtStorage(
				CHECK_PERMISSION_REQUEST_WRITE_STORAGE);

		checkPermissionReadExtStorage(
				MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);

		gallary_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				gallaryPic();
			}
		});
	}

	public void setButtonPlacement() {

		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		screen_height = displayMetrics.heightPixels;

		final LinearLayout textLayout = (LinearLayout) findViewById(R.id.textLayout);
		final RelativeLayout addLayout = (RelativeLayout) findViewById(R.id.adLayout);
		final LinearLayout addlayout1 = (LinearLayout) findViewById(R.id.adlayout1);
		final LinearLayout addLayout2 = (LinearLayout) findViewById(R.id.adlayout2);
		final LinearLayout buttonLayout = (LinearLayout) findViewById(R.id.buttonLayout);

		// post defers the read until after layout, when getHeight returns the measured size; read
		// directly in onCreate it would be 0.
		textLayout.post(new Runnable() {
			public void run() {
				height_textLayout = textLayout.getHeight();

			}
		});

		addlayout1.post(new Runnable() {
			public void run() {
				height_adLayout1 = addlayout1.getHeight();

			}
		});


		// This Runnable uses height_adLayout1, so it relies on the adlayout1 Runnable having run
		// first.
		addLayout2.post(new Runnable() {
			public void run() {
				height_adLayout2 = addLayout2.getHeight();
				// From here on, height_adLayout2 holds the combined height of both ad rows rather
				// than the second row alone.
				height_adLayout2 = height_adLayout1+ height_adLayout2;
				addLayout.getLayoutParams().height = height_adLayout2+ 100;
				int height_buttonLayout = buttonLayout.getHeight();
				// Center the buttons in the space left below the ad area
				int finalHeight = screen_height - (height_adLayout2 + 100 );
				// Worked example: screen 1920 px, ad rows 300 and 200, so the ad area is 500 + 100
				// = 600; (1920 - 600) / 2 + 40 = 700 px of top padding.
				finalHeight = finalHeight/2 + 40;
				buttonLayout.setPadding(0,finalHeight,0,0);
			}


		});

		// Starts the ad-list parse after the measurement Runnables are queued; the parse runs on a
		// background thread.
		parseUrl();
	}

	public void gallaryPic() {

		Intent imagepicker = new Intent(Intent.ACTION_PICK);
		File picDirectory = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		String picDirectoryPath = picDirectory.getPath();

		Uri data = Uri.parse(picDirectoryPath);

		// set the data and type. Get all image types.
		imagepicker.setDataAndType(data, "image/*");

		startActivityForResult(imagepicker, IMAGE_GALLERY_REQUEST);

	}

	public void openCamera(View view) {
		Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Timestamp in yyyyMMdd_HHmmss form, used to name the photo file.
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());
		File photoFile = null;

		// Uses external storage when it is mounted, and the app cache dir otherwise.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			photoFile = new File(Environment.getExternalStorageDirectory(),
					FOLDER_NAME + File.separator + timeStamp + ".jpeg");
		}

		else {
			photoFile = new File(getCacheDir(), FOLDER_NAME + File.separator
					+ timeStamp + ".jpeg");
		}

		// The file passed as EXTRA_OUTPUT, and remembered in selectedImageUri, is this one, named
		// by the current time in milliseconds at the external storage root.
		File f = new File(Environment.getExternalStorageDirectory(),
				System.currentTimeMillis() + ".jpeg");

		if (photoFile != null) {
			i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
			selectedImageUri = Uri.fromFile(f);
			startActivityForResult(i, CAMERA_REQUEST);
		}
	}

	/**
	 * No output extra is passed, so the camera app returns its result inside the intent;
	 * onActivityResult reads it from there on old API levels.
	 */
	public void Camera(View view) {
		Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		startActivityForResult(cameraIntent, CAMERA_REQUEST);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the pending camera output Uri under "picUri" so it survives recreation.
		outState.putParcelable("picUri", selectedImageUri);
	}

	@Override
	protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Restores the camera output Uri so that onActivityResult can crop the file after
		// recreation.
		selectedImageUri = savedInstanceState.getParcelable("picUri");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Three kinds of result reach this method: a camera result, a gallery result, and the crop
		// result that either of the first two leads to.
		if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {

			if (currentapiVersion <= Build.VERSION_CODES.KITKAT) {
				Uri uri = data.getData();
				// A camera that gives no Uri returns only a thumbnail in the "data" extra, which is
				// written to a file to be cropped.
				if (uri == null) {
					File thumbnail = new File(getCacheDir(), "thumbnail.png");
					try {
						FileOutputStream out = new FileOutputStream(thumbnail);
						((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.PNG, 100, out);
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					uri = Uri.fromFile(thumbnail);
				}
				// Crop settings: guidelines on, center-inside scaling, and a fixed 1:1 aspect
				// ratio (600:600); the cropper reports back to this method with
				// CROP_IMAGE_ACTIVITY_REQUEST_CODE.
				CropImage.activity(uri)
						.setGuidelines(CropImageView.Guidelines.ON)
						.setScaleType(CropImageView.ScaleType.CENTER_INSIDE)
						.setAspectRatio(600, 600).setFixAspectRatio(true)
						.start(this);
			} else if (currentapiVersion >= Build.VERSION_CODES.KITKAT_WATCH) {

				if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
					// On newer builds the intent carries no image, so cropping uses the file Uri
					// stored by openCamera or restored from the saved state.
					CropImage.activity(selectedImageUri)
							.setGuidelines(CropImageView.Guidelines.ON)
							.setScaleType(CropImageView.ScaleType.CENTER_INSIDE)
							.setAspectRatio(600, 600).setFixAspectRatio(true)
							.start(this);
				}
			}
		}

		else if (requestCode == IMAGE_GALLERY_REQUEST && resultCode == RESULT_OK) {
			// The picker returns a content Uri of the chosen image, which is cropped with the same
			// square settings.
			Uri uri = data.getData();
			CropImage.activity(uri)
					.setGuidelines(CropImageView.Guidelines.ON)
					.setScaleType(CropImageView.ScaleType.CENTER_INSIDE)
					.setAspectRatio(600, 600).setFixAspectRatio(true)
					.start(this);

		}

		// This check is separate from the chain above, because the crop result arrives in its own
		// later call to this method.
		if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
			CropImage.ActivityResult result = CropImage.getActivityResult(data);
			if (resultCode == RESULT_OK) {
				Uri resultUri = result.getUri();
				Intent in = new Intent(ChoosePicture.this,
						StickerSelection.class);
				// The Uri is passed as a string under "image_Uri" for StickerSelection to read.
				in.putExtra("image_Uri", resultUri.toString());
				startActivity(in);
				int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;

				getWindow().getDecorView().setSystemUiVisibility(uiOptions);

			} else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
				// On a crop error the user sees a toast and stays on this screen.
				Exception error = result.getError();
				Toast.makeText(this, "Cropping failed: " + error, Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Returns true if write access is already granted or the device is below API 23; otherwise it
	 * asks for it and returns false.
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
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {

		// Only the write request code has a case; read results get no action.
		switch (requestCode) {

		case CHECK_PERMISSION_REQUEST_WRITE_STORAGE: {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				File sdCard = Environment.getExternalStorageDirectory();
				boolean canWrites = sdCard.canWrite();
			}
		}

		}
	}

	/**
	 * With no parsed list, opens a publisher search; otherwise maps the tapped tile to a package
	 * id. For example, with three parsed entries, tapping adid5 keeps the default package.
	 */
	public void openStore(View view) {
		String appPackageName = "com.example.faceeditor";

		if (apkidArray == null) {
			try {
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://search?q=pub:Example Studio")));
			} catch (Exception anfe) {
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://play.google.com/store/search?q=pub:Example Studio")));
			}
		}
		else {
			// Tile adidN maps to apkidArray[N-1] where the list has that entry. Any other view or tile
			// keeps the default package name.
			switch (view.getId()) {
				case R.id.adid1:
					if (apkidArray.length > 0)
						appPackageName = apkidArray[0];
					break;

				case R.id.adid2:
					if (apkidArray.length > 1)
						appPackageName = apkidArray[1];
					break;

				case R.id.adid3:
					if (apkidArray.length > 2)
						appPackageName = apkidArray[2];
					break;

				case R.id.adid4:
					if (apkidArray.length > 3)
						appPackageName = apkidArray[3];
					break;

				case R.id.adid5:
					if (apkidArray.length > 4)
						appPackageName = apkidArray[4];
					break;

				case R.id.adid6:
					if (apkidArray.length > 5)
						appPackageName = apkidArray[5];
					break;
				default:
					break;
			}

			try {
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=" + appPackageName)));
			} catch (android.content.ActivityNotFoundException anfe) {
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id="
								+ appPackageName)));
			}
		}

	}

	public void parseUrl() {
		AsyncTaskRunner parseOperation = new AsyncTaskRunner();
		parseOperation.execute();
	}

	/**
	 * Parses a fixed-name XML file at the external storage root on a background thread and hands
	 * its "application" elements to onPostExecute on the UI thread.
	 */
	public class AsyncTaskRunner extends AsyncTask<String, Void, NodeList> {
		@Override
		protected NodeList doInBackground(String... arg0) {

			NodeList nodeList = null;
			try {
				File SDCardRoot = Environment.getExternalStorageDirectory();
				File file = new File(SDCardRoot, "2131099712Demo.xml");

				String pathToFile = file.getPath();
				InputStream inputStream = new FileInputStream(pathToFile);

				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				try {
					// Turns off DOCTYPE declarations when the parser supports that feature; if it
					// does not, parsing goes on without it.
					factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				} catch (ParserConfigurationException e) {
					// feature not supported by this parser
				}
				DocumentBuilder builder = factory.newDocumentBuilder();
				Document document = builder.parse(new InputSource(inputStream));
				inputStream.close();

				document.getDocumentElement().normalize();
				nodeList = document.getElementsByTagName("application");
				System.out.println("Node" + nodeList.getLength());

				// Only sized here, with every slot null; the package ids are written on the UI
				// thread in onPostExecute.
				apkidArray = new String[nodeList.getLength()];

			}
			catch (Exception ex) {
				System.out.println("XML Pasing Excpetion = " + ex);
				nodeList = null;
			}

			return nodeList;
		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected void onPostExecute(NodeList result) {

			// Each element must have apkid, appname and imageurl children with text. A null
			// result, or a missing child, ends the loop in the empty catch, and the slots from
			// that index on stay null.
			try {
				for (int s = 0; s < result.getLength(); s++) {

					Node addNode = result.item(s);
					Element fstElmnt = (Element) addNode;
					NodeList apknodeArray = fstElmnt.getElementsByTagName("apkid");
					Element apkElement = (Element) apknodeArray.item(0);
					apknodeArray = apkElement.getChildNodes();
					String apkid = apknodeArray.item(0).getNodeValue();
					System.out.println("value" + apkid);
					apkidArray[s] = apkid;


					NodeList appnameArray = fstElmnt.getElementsByTagName("appname");
					Element nameElement = (Element) appnameArray.item(0);
					appnameArray = nameElement.getChildNodes();
					String appname = appnameArray.item(0).getNodeValue();
					System.out.println("value" + appname);

					NodeList imageUrlArray = fstElmnt.getElementsByTagName("imageurl");
					nameElement = (Element) imageUrlArray.item(0);
					imageUrlArray = nameElement.getChildNodes();
					String imageurl = imageUrlArray.item(0).getNodeValue();
					System.out.println("value" + imageurl);

					// The element's index s picks which ad tile shows this entry.
					updateAd(s, apkid, imageurl, appname);

				}
			} catch (Exception e) {

			}
		}

	}

	/**
	 * Indexes 0 to 5 select tiles adid1 to adid6 and labels adname1 to adname6.
	 */
	public void updateAd(int adIndex, String apkid, String imageurl, String appname)
	{
		int resAdId = 0, resAdNameId = 0;

		switch (adIndex) {
			case 0:
				resAdId = R.id.adid1;
				resAdNameId = R.id.adname1;
				break;

			case 1:
				resAdId = R.id.adid2;
				resAdNameId = R.id.adname2;
				break;

			case 2:
				resAdId = R.id.adid3;
				resAdNameId = R.id.adname3;
				break;

			case 3:
				resAdId = R.id.adid4;
				resAdNameId = R.id.adname4;
				break;

			case 4:
				resAdId = R.id.adid5;
				resAdNameId = R.id.adname5;
				break;

			case 5:
				resAdId = R.id.adid6;
				resAdNameId = R.id.adname6;
				break;

			default:
				break;
		}

		ImageButton adButton = (ImageButton) findViewById(resAdId);
		TextView adName = (TextView) findViewById(resAdNameId);
		adName.setText(appname);
		// Each tile's icon is downloaded by its own task and set when that task finishes.
		GetImageClass imagedown = new GetImageClass(imageurl, adButton);
		imagedown.execute();

	}

	/**
	 * Downloads one bitmap from a URL; any failure leaves the bitmap null.
	 */
	public class GetImageClass extends AsyncTask<String, Void, Bitmap> {

		private String imageUrl;
		private ImageButton button;

		private GetImageClass(String imageUrl, ImageButton button) {
			this.imageUrl = imageUrl;
			this.button = button;
		}

		@Override
		protected Bitmap doInBackground(String... args) {

			Bitmap bitmap = null;
			try {
				URL aURL = new URL(this.imageUrl);
				URLConnection conn = aURL.openConnection();
				InputStream imageStream = conn.getInputStream();
				bitmap = BitmapFactory.decodeStream(imageStream);
				imageStream.close();
			} catch (Exception e) {
			}
			return bitmap;

		}

		@Override
		protected void onPostExecute(Bitmap bm) {
			super.onPostExecute(bm);
			// Runs on the UI thread; a null bitmap clears the button's image.
			button.setImageBitmap(bm);
		}

	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back opens MainActivity as a new activity, then super finishes this one.
		Intent i = new Intent(ChoosePicture.this, MainActivity.class);
		startActivity(i);
		super.onBackPressed();
	}
}
