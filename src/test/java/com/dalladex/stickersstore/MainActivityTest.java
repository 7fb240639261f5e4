/*
 * Launches the app the way the platform resolves it and taps start. It prints the launcher's
 * visible texts for a reader and asserts that ChoosePicture opens and the launcher finishes.
 */
package com.dalladex.stickersstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starting the app, as the README's start command does it: the launcher activity comes from the
 * manifest's MAIN/LAUNCHER entry, and its start button opens ChoosePicture.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherOpensChoosePicture() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.dalladex.stickersstore");
		// Turns the resolved class name into a Class; asSubclass throws ClassCastException if it
		// is not an Activity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup runs create, start and resume with the launch intent.
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		// The printed lines are for reading only; nothing asserts on them.
		System.out.println("Launcher " + launcher.getSimpleName() + " shows:");
		printTexts(activity.getWindow().getDecorView());

		activity.findViewById(R.id.start_btn).performClick();

		Intent opened = shadowOf(activity).getNextStartedActivity();
		System.out.println("Tapping start opened " + opened.getComponent().getShortClassName()
				+ (activity.isFinishing() ? "; the launcher finished" : ""));
		assertEquals(ChoosePicture.class.getName(), opened.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	/**
	 * Walks the view tree depth first and prints each TextView that is shown. Buttons print too,
	 * being TextViews, and a hidden view or one under a hidden parent prints nothing.
	 */
	private static void printTexts(View view) {
		if (view instanceof TextView && view.isShown()) {
			System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
