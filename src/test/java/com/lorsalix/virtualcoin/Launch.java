/*
 * Starts whatever activity the package's launch intent names and lets 1.5 seconds of main-looper
 * time pass. It then prints either the title and message of the latest dialog or the class name of
 * the next activity the launched screen started.
 */
package com.lorsalix.virtualcoin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app as a phone does and prints what the screen shows once the splash has passed. */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The class is loaded by name, so the test follows whichever activity the manifest marks
		// as the launcher.
		Activity splash = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		AlertDialog dialog = (AlertDialog)ShadowDialog.getLatestDialog();
		// A dialog takes priority: when one exists, the next started activity is not reported.
		if (dialog != null)
			System.out.println(shadowOf(dialog).getTitle() + " : " + ((TextView)dialog.findViewById(android.R.id.message)).getText());
		else
			System.out.println(shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}
}
