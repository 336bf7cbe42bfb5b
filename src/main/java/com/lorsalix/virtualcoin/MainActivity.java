/*
 * Shows the chosen coin on the play screen after a delay. onCreate posts a runnable to the
 * handler. When it runs, the runnable loads the coin image from the assets, sizes it from the
 * screen's horizontal density and the saved scale, and lays it over the content, vibrating if
 * asked. onDestroy withdraws the runnable if it has not yet run.
 */
package com.lorsalix.virtualcoin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Play screen: a black screen on which the chosen coin appears, at its real size, after the delay
 * set in Param.
 */
public class MainActivity extends Activity {

	private Handler handler = new Handler();

	private Runnable runnable = new Runnable(){
		@Override
		public void run(){
			SharedPreferences prefs = getSharedPreferences("PREF_NAME", MODE_PRIVATE);
			try
			{
				InputStream ims = getAssets().open("data/coins/"+prefs.getString("coinfilename","Europe-1-euro.png"));
				Bitmap bm = BitmapFactory.decodeStream(ims);
				ims.close();

				DisplayMetrics metrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metrics);
				// Same size as Param's preview: scale * bitmap width * xdpi / 236.
				int iScaleSize=(int)(prefs.getFloat("scaleCorrection", 1) * bm.getWidth() * metrics.xdpi / 236);

				ImageView img = new ImageView(MainActivity.this);
				img.setImageBitmap(Bitmap.createScaledBitmap(bm, iScaleSize, iScaleSize, true));
				addContentView(img, new FrameLayout.LayoutParams(iScaleSize, iScaleSize, Gravity.CENTER));

				if(prefs.getBoolean("vibrate", false))
					((Vibrator)getSystemService(Context.VIBRATOR_SERVICE)).vibrate(500);
			} catch (IOException e) {e.printStackTrace();}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// appearDelay is stored in seconds, so 3 gives 3000 ms; with no saved value the delay is
		// 0.
		handler.postDelayed(runnable, getSharedPreferences("PREF_NAME", MODE_PRIVATE).getInt("appearDelay", 0) * 1000);
	}

	@Override
	protected void onDestroy(){
		super.onDestroy();

		// Withdrawing the runnable keeps the coin from being added to a screen that has already
		// closed.
		handler.removeCallbacks(runnable);
	}
}
