package android.app.wallpaper;

/**
 * Robolectric 4.18.1's wallpaper shadow names this Android 16 class, which SDK 35 lacks, so
 * WallpaperManager could not even load there. Nothing uses it below Android 16.
 */
public final class WallpaperDescription {
}
