/*
 * Drives the app's screens under Robolectric, checking which activity each screen starts and what
 * the first-launch question does. It also checks how Param saves and restores its choices in the
 * PREF_NAME preferences, when and at what size the coin appears, and what the help tabs hold. Time
 * moves only when the main looper is advanced, so delays can be checked just before and just after
 * they fall due.
 */
package com.lorsalix.virtualcoin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VirtualCoinTest {

	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * This is the same preference file the activities read, so tests can set up or check their
	 * state directly.
	 */
	private final SharedPreferences prefs = context.getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE);

	/**
	 * Advances the main looper's clock by ms and runs every task that falls due; 0 runs only what
	 * is already pending.
	 */
	private static void attend(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * Robolectric removes the intent it returns, so a second call sees only activities started
	 * afterwards; null means none was started.
	 */
	private static String suivante(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	/**
	 * Builds and fully sets up the activity that from last started, passing it the same intent.
	 */
	private static Activity ouvre(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
	}

	/**
	 * Runs one first launch and answers the question with the given button. The firstlaunch flag
	 * is already false before the answer, and the splash must close whichever button is chosen;
	 * returns the class started next.
	 */
	private String premierLancement(int bouton) {
		SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
		attend(1500);
		AlertDialog dialog = (AlertDialog)ShadowDialog.getLatestDialog();
		assertEquals(context.getString(R.string.alertTitle), shadowOf(dialog).getTitle());
		assertFalse(prefs.getBoolean("firstlaunch", true));
		dialog.getButton(bouton).performClick();
		attend(0);
		assertTrue(splash.isFinishing());
		return suivante(splash);
	}

	@Test
	public void premierLancementPoseLaQuestion() {
		assertEquals(Aide.class.getName(), premierLancement(DialogInterface.BUTTON_POSITIVE));
		// Clearing the preferences makes the next splash see a first launch again.
		prefs.edit().clear().commit();
		assertEquals(Start.class.getName(), premierLancement(DialogInterface.BUTTON_NEGATIVE));
	}

	@Test
	public void lancementSuivantOuvreStartOuMainActivity() {
		prefs.edit().putBoolean("firstlaunch", false).commit();
		SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
		attend(1500);
		assertEquals(Start.class.getName(), suivante(splash));
		assertNull(ShadowDialog.getLatestDialog());

		prefs.edit().putBoolean("autorun", true).commit();
		splash = Robolectric.setupActivity(SplashScreen.class);
		attend(1500);
		assertEquals(MainActivity.class.getName(), suivante(splash));

		// Closing the splash after 1000 ms, before the 1500 ms waited in the earlier runs, must
		// leave no activity started.
		ActivityController<SplashScreen> quitte = Robolectric.buildActivity(SplashScreen.class).setup();
		attend(1000);
		quitte.pause().stop().destroy();
		attend(500);
		assertNull(suivante(quitte.get()));
	}

	@Test
	public void toucherRouteAussitotEtUneSeuleFois() {
		prefs.edit().putBoolean("firstlaunch", false).commit();
		SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
		long now = SystemClock.uptimeMillis();
		// A touch routes at once without waiting; the later check shows the timed route does not
		// start a second activity.
		splash.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertEquals(Start.class.getName(), suivante(splash));
		attend(1500);
		assertNull(suivante(splash));
	}

	@Test
	public void startOuvreJouerAideEtParametrage() {
		Start start = Robolectric.setupActivity(Start.class);
		start.findViewById(R.id.Param).performClick();
		assertEquals(Param.class.getName(), suivante(start));
		// Param opens on top of Start, while Help and Play replace it.
		assertFalse(start.isFinishing());
		start.findViewById(R.id.Help).performClick();
		assertEquals(Aide.class.getName(), suivante(start));
		assertTrue(start.isFinishing());

		start = Robolectric.setupActivity(Start.class);
		start.findViewById(R.id.Play).performClick();
		assertEquals(MainActivity.class.getName(), suivante(start));
		assertTrue(start.isFinishing());
	}

	@Test
	public void paramChoisitUnePieceEtGardeLesReglages() {
		ActivityController<Param> controller = Robolectric.buildActivity(Param.class).setup();
		Param param = controller.get();
		TableLayout table = (TableLayout)param.findViewById(R.id.tblPieces);
		assertEquals(6, table.getChildCount());
		TableRow row = (TableRow)table.getChildAt(2);
		assertEquals("Europe 2 euro", ((TextView)row.getChildAt(1)).getText().toString());
		// Each row holds the coin's name in column 1 and its radio button in column 2; the first
		// row is checked on a fresh start.
		RadioButton un = (RadioButton)((TableRow)table.getChildAt(0)).getChildAt(2);
		RadioButton deux = (RadioButton)row.getChildAt(2);
		assertTrue(un.isChecked());

		deux.setChecked(true);
		assertFalse(un.isChecked());
		ImageView apercu = (ImageView)param.findViewById(R.id.imgScaleCorrection);
		// The preview follows the chosen coin at scale 1: (int)(239 * 160 / 236) = (int)162.03 =
		// 162 pixels.
		assertEquals((int)(239 * 160f / 236), ((BitmapDrawable)apercu.getDrawable()).getBitmap().getWidth());

		((CheckBox)param.findViewById(R.id.ckAutoRun)).setChecked(true);
		((CheckBox)param.findViewById(R.id.ckVibrate)).setChecked(true);
		((SeekBar)param.findViewById(R.id.seekAppearDelay)).setProgress(4);
		((SeekBar)param.findViewById(R.id.seekScaleCorrection)).setProgress(13);
		// Pausing is what writes the choices to the preferences.
		controller.pause();
		assertEquals("Europe-2-euro.png", prefs.getString("coinfilename", null));
		assertTrue(prefs.getBoolean("autorun", false) && prefs.getBoolean("vibrate", false));
		assertEquals(4, prefs.getInt("appearDelay", 0));
		assertEquals(1.5f, prefs.getFloat("scaleCorrection", 0), 0);

		// A new Param must read those saved values back into its widgets.
		param = Robolectric.setupActivity(Param.class);
		table = (TableLayout)param.findViewById(R.id.tblPieces);
		assertTrue(((RadioButton)((TableRow)table.getChildAt(2)).getChildAt(2)).isChecked());
		assertTrue(((CheckBox)param.findViewById(R.id.ckVibrate)).isChecked());
		assertEquals("4 sec", ((TextView)param.findViewById(R.id.txtAppearDelay)).getText().toString());
		assertEquals("1.5", ((TextView)param.findViewById(R.id.txtScaleCorrection)).getText().toString());
	}

	/**
	 * Saves a coin, scale 1.5 and a 3-second delay, then plays from Start with or without
	 * vibration.
	 */
	private void jouer(boolean vibre) throws Exception {
		prefs.edit().putString("coinfilename", "Europe-2-euro.png").putFloat("scaleCorrection", 1.5f)
			.putInt("appearDelay", 3).putBoolean("vibrate", vibre).commit();
		Start start = Robolectric.setupActivity(Start.class);
		start.findViewById(R.id.Play).performClick();
		ViewGroup ecran = (ViewGroup)ouvre(start).findViewById(android.R.id.content);
		attend(2900);
		// At 2900 ms the content frame holds only the layout set in onCreate; 100 ms later the
		// coin is its second child.
		assertEquals(1, ecran.getChildCount());
		attend(100);
		ImageView piece = (ImageView)ecran.getChildAt(1);
		// 1.5 * 239 * 160 / 236 = 243.05, so the coin is 243 pixels wide.
		assertEquals((int)(1.5f * 239 * 160f / 236), ((BitmapDrawable)piece.getDrawable()).getBitmap().getWidth());
		assertEquals(vibre, shadowOf((Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
	}

	@Test
	public void jouerMontreLaPieceApresLeDelai() throws Exception {
		jouer(true);
	}

	@Test
	public void jouerSansVibration() throws Exception {
		jouer(false);
	}

	@Test
	public void aideMontreLeModeEmploiEtLaVideo() throws Exception {
		Start start = Robolectric.setupActivity(Start.class);
		start.findViewById(R.id.Help).performClick();
		Aide aide = (Aide)ouvre(start);
		// The explanation tab is shown first; index 1 must be the video tab, whose web view loaded
		// the encoded app name.
		assertEquals("OngletExplication", aide.getTabHost().getCurrentTabTag());
		assertEquals(context.getString(R.string.ModeEmploi), ((TextView)aide.findViewById(R.id.tvAide)).getText().toString());
		aide.getTabHost().setCurrentTab(1);
		assertEquals("OngletVideo", aide.getTabHost().getCurrentTabTag());
		assertEquals("https://www.youtube.com/results?search_query=VirtualCoin",
			shadowOf((WebView)aide.findViewById(R.id.youtube_view)).getLastLoadedUrl());
	}
}
