/*
 * Shows the image whose URI string arrives in the "imageToShare-uri" extra, and lets the user
 * share it through a chooser, a Facebook activity or Instagram, or set it as the wallpaper. Next
 * to this it runs two ad paths. The first is full-screen interstitials from two networks, kept in
 * static slots on MyApplicationClass so one activity can load an ad and a later one can show it.
 * The second is a native ad, with an express banner in the same container if the native ad fails.
 * An interstitial's onAdLoaded broadcasts "AdLoadedNotification_share". The receiver registered in
 * onCreate turns that into another showFullscreenAd_Share call while isAdShown is false.
 */
package com.dalladex.stickersstore;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class ShareActivity extends AppCompatActivity {

    ImageButton fb_btn, insta_btn, multipleSharing_btn, set_walpaperBtn;
    private static final int CHECK_PERMISSION_REQUEST_WRITE_STORAGE = 51;
    RelativeLayout rootLayout;
    TextView shareText;
    TextView startText, appname_text;
    ImageView wallpaperView;
    View shareImageView;

    NativeExpressAdView mAdView;
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    private NativeAd nativeAd;
    private LinearLayout nativeAdContainer;
    private LinearLayout adView;


    LinearLayout adLayout;
    private AdChoicesView adChoicesView;
    InterstitialAd fbInterstitialAd;

    /**
     * Set by each showFullscreenAd_Share call. The broadcast receiver reads it, so a late-loading
     * interstitial is not shown once this activity has already shown one.
     */
    boolean isAdShown = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_share);

        // Shows an interstitial that is already cached and starts loads for empty slots. Loads
        // that finish later reach the receiver registered on the next line.
        showFullscreenAd_Share();
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver_share, new IntentFilter("AdLoadedNotification_share"));

        shareImageView = findViewById(R.id.shareimageview);
        shareText = (TextView) findViewById(R.id.share_title);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/kitten.swash.ttf");

        shareText.setTypeface(custom_font);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        rootLayout = (RelativeLayout) findViewById(R.id.rootrelative_2);
        // Both sides take the screen width, so the root layout becomes a square. For example, a
        // 1080 px wide screen gives a 1080 x 1080 px layout.
        rootLayout.getLayoutParams().width = width;
        rootLayout.getLayoutParams().height = width;

        // Both requests run at once on API 23 and later. Their answers arrive later in
        // onRequestPermissionsResult under request codes 51 and 1.
        checkPermissionWriteExtStorage(CHECK_PERMISSION_REQUEST_WRITE_STORAGE);
        checkPermissionReadExtStorage(MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);

        fb_btn = (ImageButton) findViewById(R.id.facebook);
        insta_btn = (ImageButton) findViewById(R.id.instagram);
        set_walpaperBtn = (ImageButton) findViewById(R.id.wallpaper);
        multipleSharing_btn = (ImageButton) findViewById(R.id.multiple);
        appname_text = (TextView) findViewById(R.id.app);
        wallpaperView = (ImageView) findViewById(R.id.shareimageview);


        fb_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Facebook(v);
            }

        });

        insta_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Instagram(v);
            }
        });

        multipleSharing_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareImage(v);
            }
        });

        // The caller must supply this extra as a URI string. Each share method parses it again
        // from the same intent, rather than using this local value.
        Uri imageuri = Uri.parse(getIntent().getStringExtra("imageToShare-uri"));
        wallpaperView.setImageURI(imageuri);

        showNativeAd();
        // The image is decoded once into a full Bitmap for the wallpaper button. If opening the
        // stream fails, inputStream stays null, the button gets no listener and tapping it does
        // nothing.
        InputStream inputStream = null;
        try {
            inputStream = this.getContentResolver().openInputStream(imageuri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (inputStream != null) {
            final Bitmap imageBitmap = BitmapFactory.decodeStream(inputStream);
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            set_walpaperBtn.setOnClickListener(new View.OnClickListener() {
                @TargetApi(Build.VERSION_CODES.KITKAT)
                @Override
                public void onClick(View v) {
                    // setBitmap replaces the system wallpaper with the bitmap decoded above. If it
                    // throws IOException, only a stack trace is printed and no toast is shown.
                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                    try {
                        wallpaperManager.setBitmap(imageBitmap);
                        Toast.makeText(getApplicationContext(), "Image set into WallPaper", Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        // Native express ad shown as fallback when the Facebook native ad fails

        adLayout = (LinearLayout) findViewById(R.id.native_ad_container);

        System.out.println("WIDTH -------"+width);


        // The express ad is set up and loaded here, but it only becomes visible when
        // showNativeAd's onError adds it to adLayout.
        mAdView = new NativeExpressAdView(getApplicationContext());
        // The width is compared in dp, as AdSize takes dp, so the wide ad is asked for only where it
        // fits. For example, a 1080 px wide screen at 3x (360 dp) gets 320x250.
        if (width / displayMetrics.density < 568)
            mAdView.setAdSize(new AdSize(320, 250));
        else
            mAdView.setAdSize(new AdSize(568, 250));

        mAdView.setAdUnitId("YOUR_ADMOB_NATIVE_AD_UNIT_ID");


        // Kept in the adRequest field, so the express ad's onAdClosed and the native ad's onError
        // can send the same request again.
        adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID_1").build();
        // Load the adView.
        mAdView.loadAd(adRequest);
        // isAdLoaded records the express ad's last result. showNativeAd's onError reads it, so it
        // requests a reload only when no express ad has loaded yet.
        mAdView.setAdListener(
                new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        System.out.println("!!!!!!!!!!!!!!  Success !!!!!!!!!!");
                        isAdLoaded = true;

                    }

                    @Override
                    public void onAdFailedToLoad(int error) {
                        super.onAdFailedToLoad(error);
                        System.out.println("!!!!!!!!!!!!!!  Failed !!!!!!!!!!");
                        isAdLoaded = false;
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        // Once the user closes the express ad, the same request is loaded again so
                        // the view shows a new ad.
                        mAdView.loadAd(adRequest);
                    }
                }
        );


    }

    /**
     * Offers the image and a store link to any app that accepts a PNG send. The read and write URI
     * grants let the chosen app open the content URI. createChooser asks the user to pick an app
     * every time, even if a default exists.
     */
    public void ShareImage(View view) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        Uri imageuri = Uri.parse(getIntent().getStringExtra("imageToShare-uri"));
        shareIntent.setType("image/png");
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageuri);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/com.dalladex.stickersstore");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Created by Funnify - funny stickers photo app");


        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "Funnify"));
    }


    /**
     * Lists every activity that can handle this send intent and starts each one whose class name
     * contains "facebook", one start per match. If nothing matches, nothing happens.
     */
    public void Facebook(View view) {
        Intent sharing = new Intent(Intent.ACTION_SEND);
        sharing.setType("text/plain");
        sharing.putExtra(android.content.Intent.EXTRA_TITLE, "Funnify");
        sharing.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/com.dalladex.stickersstore");
        sharing.putExtra(android.content.Intent.EXTRA_SUBJECT, "Add Funny Stickers to Photo");
        Uri imageuri = Uri.parse(getIntent().getStringExtra("imageToShare-uri"));
        // The second setType replaces "text/plain", so the query and the launch both use
        // "image/png".
        sharing.setType("image/png");
        sharing.putExtra(Intent.EXTRA_STREAM, imageuri);
        List<ResolveInfo> resInfo = getApplicationContext().getPackageManager().queryIntentActivities(sharing, 0);
        for (ResolveInfo info : resInfo) {
            // The match is case-sensitive and checks the activity's class name, not its package.
            if (info.activityInfo.name.contains("facebook")) {
                ActivityInfo activity = info.activityInfo;
                ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                sharing.addCategory(Intent.CATEGORY_LAUNCHER);
                // NEW_TASK with RESET_TASK_IF_NEEDED starts the target in its own task. The
                // explicit component on the next line skips the chooser.
                sharing.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                sharing.setComponent(name);
                startActivity(sharing);
            }
        }
    }

    /**
     * When the Instagram package has a launch intent, the image is sent straight to that package.
     * Otherwise the store listing opens so the user can install it. The send declares "image/jpeg"
     * whatever the URI's real format.
     */
    public void Instagram(View view) {
        // A null launch intent means the app is not installed.
        Intent intent = getPackageManager().getLaunchIntentForPackage("com.instagram.android");
        if (intent != null) {
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            Uri imageuri = Uri.parse(getIntent().getStringExtra("imageToShare-uri"));
            share.setPackage("com.instagram.android");
            share.putExtra(Intent.EXTRA_STREAM, imageuri);
            share.setType("image/jpeg");
            startActivity(share);
        } else {
            // Bring user to the market
            intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The market: scheme opens the app's store page. NEW_TASK keeps the store in its own
            // task.
            intent.setData(Uri.parse("market://details?id=" + "com.instagram.android"));
            startActivity(intent);
        }
    }

    /**
     * Reads both static slots and starts a load for each empty one. The locals keep the value read
     * before the load, so an ad started here can only be shown by a later call, such as the
     * broadcast receiver's. When both ads are ready, the Facebook one is shown. For example, with
     * the Facebook slot empty and the AdMob ad loaded, this call starts a Facebook load and shows
     * the AdMob ad.
     */
    public void showFullscreenAd_Share() {
        System.out.println("isadshowvalue................................................" + isAdShown);
        InterstitialAd facebookInterstitialAd = MyApplicationClass.interstitialAd_facebook;
        if (facebookInterstitialAd == null)
            loadFacebookFullScreenAd();

        com.google.android.gms.ads.InterstitialAd mInterstitial = MyApplicationClass.interstitialAd_admob;
        if (mInterstitial == null)
            loadAdmobFullScreenAd();

        if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded()) {
            isAdShown = true;
            // Unregistering before showing stops later load broadcasts from starting a second
            // interstitial on this screen.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver_share);
            facebookInterstitialAd.show();
        } else if (mInterstitial != null && mInterstitial.isLoaded()) {
            isAdShown = true;
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver_share);
            mInterstitial.show();
        } else {
            isAdShown = false;
            System.out.println("######################################");
        }

    }
    /**
     * adRequest and isAdLoaded belong to the express banner, not to the interstitials.
     */
    AdRequest adRequest;
    boolean isAdLoaded;
    /**
     * Each call replaces the mInterstitialAd field with a new ad and points the static slot at it.
     * The listener is set after loadAd and works on the field, so its callbacks act on the newest
     * instance.
     */
    public void loadAdmobFullScreenAd() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        // AdSettings comes from the Facebook SDK. This registers the test device with that SDK,
        // not with the AdMob request built below.
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID_2");
        mInterstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
        // This local shadows the adRequest field, which stays reserved for the express banner.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID_3").build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID_3").build();
                // Reloading after close keeps a fresh ad in the slot for the next
                // showFullscreenAd_Share, here or in another activity.
                mInterstitialAd.loadAd(adRequest);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                System.out.println("Ad loaded admob !!!!!!!!!!!!!!");
                // Stores the ad again and broadcasts, so a receiver that is still registered can
                // show it at once.
                MyApplicationClass.interstitialAd_admob = mInterstitialAd;
                Intent intent_share = new Intent("AdLoadedNotification_share");
                intent_share.putExtra("adLoaded", true);
                LocalBroadcastManager.getInstance(ShareActivity.this).sendBroadcast(intent_share);

            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // Frees the slot, so the next showFullscreenAd_Share starts a new load.
                MyApplicationClass.interstitialAd_admob = null;
            }
        });
        // The slot is filled before loading finishes, which keeps showFullscreenAd_Share from
        // starting a second load; a failed load empties it again. Showing still waits for
        // isLoaded().
        MyApplicationClass.interstitialAd_admob = mInterstitialAd;
    }


    /**
     * The final local shadows the fbInterstitialAd field. The listener captures this local, and
     * the slot is the only reference kept beyond this method.
     */
    public void loadFacebookFullScreenAd() {
        final InterstitialAd fbInterstitialAd = new InterstitialAd(this, "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID");
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID_2");
        System.out.println("@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
        fbInterstitialAd.loadAd();
        fbInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                System.out.println("Dismissed  ^^^^^^^^^^^^^^^");
                // After dismissal, the same object loads again. The slot still holds it, so the
                // next call can show it once isAdLoaded() is true.
                fbInterstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Frees the slot, so the next showFullscreenAd_Share starts a new load.
                MyApplicationClass.interstitialAd_facebook = null;
            }

            @Override
            public void onAdLoaded(Ad ad) {
                System.out.println("ad loaded^^^^^^^^^^^^^^^");
                // Same pattern as the AdMob loader: store the ad, then broadcast so a registered
                // receiver can show it right away.
                MyApplicationClass.interstitialAd_facebook = fbInterstitialAd;
                Intent intent_share = new Intent("AdLoadedNotification_share");
                intent_share.putExtra("adLoaded", true);
                LocalBroadcastManager.getInstance(ShareActivity.this).sendBroadcast(intent_share);

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        MyApplicationClass.interstitialAd_facebook = fbInterstitialAd;
    }

    /**
     * Requests one native ad. On success it fills the ad_units layout in native_ad_container. On
     * error it puts the express banner in that container instead and loads it if it has not loaded
     * yet.
     */
    private void showNativeAd() {
        nativeAd = new NativeAd(this, "YOUR_FACEBOOK_NATIVE_PLACEMENT_ID");
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID_4");
        nativeAd.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // adLayout and nativeAdContainer are the same container, native_ad_container, so
                // the fallback takes the native ad's place.
                adLayout.addView(mAdView);
                if(isAdLoaded==false)
                    mAdView.loadAd(adRequest);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Only the NativeAd currently held in the field is rendered. Callbacks from any
                // other instance are ignored.
                if (ad != nativeAd) {
                    return;
                }

                if (nativeAd != null) {
                    // Clears any earlier interaction registration before the new view is
                    // registered at the end.
                    nativeAd.unregisterView();
                }

// Add the Ad view into the ad container.
                nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
                LayoutInflater inflater = LayoutInflater.from(ShareActivity.this);
// Inflate the Ad view.
                adView = (LinearLayout) inflater.inflate(R.layout.ad_units, nativeAdContainer, false);
                nativeAdContainer.addView(adView);

// Create native UI using the ad metadata.
                ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);

                Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

// Set the Text.
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                nativeAdTitle.setText(nativeAd.getAdTitle());

// Download and display the ad icon.
                NativeAd.Image adIcon = nativeAd.getAdIcon();
                NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

// Download and display the cover image.
                nativeAd.getAdCoverImage();

                // The MediaView draws the ad's cover media itself from the NativeAd.
                nativeAdMedia.setNativeAd(nativeAd);

// Add adChoices icon
                LinearLayout lr = (LinearLayout) adView.findViewById(R.id.ad_choices_container);
                // Checking the field means the AdChoices view is created once per activity. Index
                // 0 puts it first in its container.
                if (adChoicesView == null) {

                    adChoicesView = new AdChoicesView(ShareActivity.this, nativeAd, true);
                    lr.addView(adChoicesView, 0);
                }

// Register the ad view for interaction
                nativeAd.registerViewForInteraction(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

// Request an ad
        nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
    }

    /**
     * Returns true if the permission is already granted or the device is below API 23, where
     * runtime requests do not exist. Otherwise it asks for the permission and returns false. The
     * user's answer arrives later in onRequestPermissionsResult.
     */
    private boolean checkPermissionWriteExtStorage(int constant) {
        boolean flag = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            flag = false;
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, constant);
        }

        return flag;
    }

    /**
     * Request code sent with the read-storage request. It must differ from the write code, 51, so
     * the two answers can be told apart.
     */
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 1;

    private boolean checkPermissionReadExtStorage(int constant) {
        boolean flag = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            flag = false;
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, constant);
        }

        return flag;
    }

    /**
     * Only the write-storage code is handled. grantResults can be empty when the request is
     * interrupted, hence the length check before reading index 0.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        switch (requestCode) {
            case CHECK_PERMISSION_REQUEST_WRITE_STORAGE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    File sdCard = Environment.getExternalStorageDirectory();
                    sdCard.canWrite();
                }
                break;
            }

        }
    }

    /**
     * Both interstitial loaders send this broadcast with "adLoaded" set to true, so getExtras is
     * not null for them. This local shadows the express banner's isAdLoaded field.
     */
    private BroadcastReceiver mMessageReceiver_share = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isAdLoaded = intent.getExtras().getBoolean("adLoaded");
            System.out.println("Ad loaded ***********************");
            if (isAdLoaded && !isAdShown) {
                showFullscreenAd_Share();
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Unregistering here stops load broadcasts from calling showFullscreenAd_Share on an
        // activity that has been destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver_share);
        super.onDestroy();
    }
}
