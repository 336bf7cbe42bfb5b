/*
 * Shows a splash layout, then after 1500 ms, or at once on the first touch, chooses where to go.
 * On first launch a dialog asks whether to open Aide or Start. Otherwise it opens MainActivity
 * when autorun is saved as true, and Start when it is not. Each choice starts the next activity
 * and finishes this one.
 */
package com.lorsalix.virtualcoin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;

public class SplashScreen extends Activity {

	private static int SPLASH_TIME_OUT = 1500;

	private Handler handler = new Handler();

	private Runnable runnable = new Runnable(){
		@Override
		public void run(){
			SharedPreferences prefs = getSharedPreferences("PREF_NAME", MODE_PRIVATE);
			if(prefs.getBoolean("firstlaunch", true))
			{
				SharedPreferences.Editor editor = prefs.edit();
				// The flag is cleared and committed before the dialog is shown, so the question
				// appears only once even if the dialog is dismissed without an answer.
				editor.putBoolean("firstlaunch",false);
				editor.commit();

				new AlertDialog.Builder(SplashScreen.this)
				.setIcon(R.drawable.ic_tab_info2_unselected)
				.setTitle(R.string.alertTitle)
				.setMessage(R.string.alertMsg)
				.setNegativeButton("Non",new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog,int which){
						StartActivityAndFinish(Start.class);
					}
				})
				.setPositiveButton("Oui",new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog,int which){
						StartActivityAndFinish(Aide.class);
					}
				}).show();
			}
			else
			{
				if(prefs.getBoolean("autorun",false)){
					StartActivityAndFinish(MainActivity.class);
				}
				else{
					StartActivityAndFinish(Start.class);
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.splashscreen);

		handler.postDelayed(runnable, SPLASH_TIME_OUT);
	}

	@Override
	protected void onDestroy() {
		// Cancels the pending decision so no activity is launched after this one is gone.
		handler.removeCallbacks(runnable);
		super.onDestroy();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Removes the scheduled run first, so the decision is not made a second time when the
			// timer fires.
			handler.removeCallbacks(runnable);
			runnable.run();
		}
		return false;
	} 

	private void StartActivityAndFinish(Class<?> cls)
	{
		startActivity(new Intent(getApplicationContext(), cls));
		finish();
	}	
}
