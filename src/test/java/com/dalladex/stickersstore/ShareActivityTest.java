/*
 * Opens ShareActivity on a saved all-INSIDE picture with storage granted and checks each button.
 * These are the chooser share, the targeted Facebook and Instagram shares with their fallbacks,
 * the wallpaper, and the ad views when no ad loads. install adds other apps' activities to the
 * package manager so the buttons find targets.
 */
package com.dalladex.stickersstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.NativeExpressAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

	private Uri picture;

	private ShareActivity open() throws Exception {
		// Granting both permissions first keeps ShareActivity from asking for them during setup.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
				Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// A side equal to width and height makes every pixel INSIDE.
		picture = Pictures.save(new File(Environment.getExternalStorageDirectory(), "shared.png"), 100, 100, 100);
		Intent in = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class);
		in.putExtra("imageToShare-uri", picture.toString());
		return Robolectric.buildActivity(ShareActivity.class, in).setup().get();
	}

	/** Installs an activity of another app that answers the given action. */
	private void install(ComponentName component, String action, String category) throws Exception {
		// Changes take effect for later lookups, so buttons tapped after install see the new app.
		ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		packages.addActivityIfNotPresent(component);
		IntentFilter filter = new IntentFilter(action);
		filter.addCategory(category);
		// Only send filters get the image type, so they match an image share; a launcher filter
		// takes no data.
		if (Intent.ACTION_SEND.equals(action)) {
			filter.addDataType("image/*");
		}
		packages.addIntentFilterForActivity(component, filter);
	}

	@Test
	public void showsThePictureAndSharesItThroughTheChooser() throws Exception {
		ShareActivity activity = open();
		ImageView shown = (ImageView) activity.findViewById(R.id.shareimageview);
		// The centre of the 100 by 100 picture shows it was loaded from the URI.
		assertEquals(Pictures.INSIDE, ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(50, 50));

		activity.findViewById(R.id.multiple).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real send intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(picture, send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void facebookStartsOnlyTheResolvedFacebookActivity() throws Exception {
		ShareActivity activity = open();
		activity.findViewById(R.id.facebook).performClick();
		// With no Facebook app installed the button starts nothing.
		assertNull(shadowOf(activity).getNextStartedActivity());

		ComponentName facebook = new ComponentName("com.facebook.katana", "com.facebook.composer.ShareActivity");
		install(facebook, Intent.ACTION_SEND, Intent.CATEGORY_DEFAULT);
		// A second app answering the same send shows that the button picks Facebook's component
		// and not just any match.
		install(new ComponentName("com.example.mail", "com.example.mail.Compose"), Intent.ACTION_SEND,
				Intent.CATEGORY_DEFAULT);
		activity.findViewById(R.id.facebook).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(facebook, started.getComponent());
		assertEquals(picture, started.getParcelableExtra(Intent.EXTRA_STREAM));
		// Exactly one intent was started for the tap.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void instagramOpensTheAppWhereInstalledElseItsMarketPage() throws Exception {
		ShareActivity activity = open();
		activity.findViewById(R.id.instagram).performClick();
		// When Instagram is not installed, the button opens the market page of the Instagram
		// package.
		assertEquals("market://details?id=com.instagram.android",
				shadowOf(activity).getNextStartedActivity().getDataString());

		// A launcher activity is enough for Instagram to count as installed.
		install(new ComponentName("com.instagram.android", "com.instagram.android.Main"), Intent.ACTION_MAIN,
				Intent.CATEGORY_LAUNCHER);
		activity.findViewById(R.id.instagram).performClick();
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// The send is limited to the Instagram package rather than to a fixed component.
		assertEquals("com.instagram.android", share.getPackage());
		assertEquals(picture, share.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void wallpaperIsSetToThePictureWithItsToast() throws Exception {
		ShareActivity activity = open();
		activity.findViewById(R.id.wallpaper).performClick();
		// Robolectric's WallpaperManager keeps the bitmap set for the system screen, so its pixel
		// can be read back.
		assertEquals(Pictures.INSIDE, shadowOf(WallpaperManager.getInstance(activity))
				.getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(50, 50));
		assertEquals("Image set into WallPaper", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withNoAdFilledTheAdMobViewStandsInForTheNativeAdAndNoInterstitialShows() throws Exception {
		ShareActivity activity = open();
		// Idling the main looper runs everything queued on it, including any ad callbacks.
		shadowOf(Looper.getMainLooper()).idle();
		LinearLayout container = (LinearLayout) activity.findViewById(R.id.native_ad_container);
		assertEquals(1, container.getChildCount());
		assertTrue(container.getChildAt(0) instanceof NativeExpressAdView);
		assertFalse(activity.isAdShown);
		// A failed load frees its slot, so the next show starts a new load
		assertNull(MyApplicationClass.interstitialAd_facebook);
		assertNull(MyApplicationClass.interstitialAd_admob);

		// Even a broadcast claiming a loaded ad shows no interstitial, because both slots are
		// null.
		LocalBroadcastManager.getInstance(activity).sendBroadcast(
				new Intent("AdLoadedNotification_share").putExtra("adLoaded", true));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isAdShown);
	}
}
