/*
 * Builds a settings screen with two tabs. One tab lists every coin image under the assets folder
 * data/coins as a row with a picture, a label and a radio button. The other holds the autorun,
 * vibrate, appear-delay and scale-correction controls. onCreate reads saved values from the
 * PREF_NAME preferences to set each control, and onPause writes the current state of each control
 * back. The selected coin is kept in a CoinSelectedInfo that loads its bitmap, and each selection
 * change or scale-bar move redraws a preview sized by the scale correction and the screen's
 * horizontal dpi.
 */
package com.lorsalix.virtualcoin;

import android.app.TabActivity;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TabHost;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Param extends TabActivity {

	/**
	 * Every coin radio button, in asset order. The buttons sit in separate table rows rather than
	 * one group, so this list is what lets a selection uncheck the others.
	 */
	List<RadioButton> radioButtonsList = new ArrayList<RadioButton>();
	SharedPreferences prefs;

	CoinSelectedInfo coinSelectedInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.param);

		AssetManager assetManager = getAssets();

		prefs = getSharedPreferences("PREF_NAME", MODE_PRIVATE);
		coinSelectedInfo = new CoinSelectedInfo();
		// Falls back to Europe-1-euro.png when nothing is saved. The setter also decodes that
		// asset's bitmap, so the preview can be drawn later in onCreate.
		coinSelectedInfo.setCoinFileName(prefs.getString("coinfilename","Europe-1-euro.png"));

		TableLayout table = (TableLayout)findViewById(R.id.tblPieces); 
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		try
		{
			// An IOException here, or while opening any one file, ends the loop and leaves only
			// the rows already added.
			String[] files=assetManager.list("data/coins");
			for (int i=0;i< files.length;i++)  
			{  
				TableRow row = new TableRow(this);  
				ImageView img = new ImageView(this);
				InputStream ims = assetManager.open("data/coins/"+files[i]);

				Drawable d = Drawable.createFromStream(ims, null);
				ims.close();

				img.setImageDrawable(d);
				// The icon side is 90 * density / 1.5 px, so 90 px at density 1.5 and 60 px at
				// density 1.0.
				TableRow.LayoutParams imageParams = new TableRow.LayoutParams((int)(90*metrics.density/1.5),(int)(90*metrics.density/1.5));
				imageParams.setMargins(5, 5, 10, 5);
				img.setLayoutParams(imageParams);

				TextView t = new TextView(this);
				// Turns the file name into a label, for example Europe-1-euro.png becomes Europe 1
				// euro.
				t.setText(files[i].replace("-"," ").replace("_"," ").replace(".png", ""));
				t.setTextSize(18);
				

				RadioButton rb = new RadioButton(this);
				rb.setTag(files[i]);
				// Only the button whose tag equals the saved file name starts checked; the
				// listener is attached afterwards, so this does not trigger it.
				if(coinSelectedInfo.getCoinFileName().equals(files[i])) rb.setChecked(true);

				TableRow.LayoutParams rbParams = new TableRow.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				rbParams.setMargins(0, 0, 10, 0);
				rb.setLayoutParams(rbParams);

				rb.setOnCheckedChangeListener(new OnCheckedChangeListener(){
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						// Unchecking the other buttons calls this listener again with false, which
						// is ignored.
						if (isChecked) {
							processRadioButtonClick(buttonView);
							// The bitmap must be reloaded before the preview is redrawn, or the
							// preview would still show the previous coin.
							coinSelectedInfo.setCoinFileName(buttonView.getTag().toString());
							AfficheScaledCoinSelected();
						}
					}
				});

				row.addView(img);  
				row.addView(t);
				row.addView(rb); 
				row.setGravity(Gravity.CENTER_VERTICAL|Gravity.CENTER_HORIZONTAL);

				table.addView(row,new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));  
				
				           
			    // A 1 px dark grey separator follows each row.
			    View line = new View(this);
			    line.setLayoutParams(new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, 1));
			    line.setBackgroundColor(Color.rgb(51, 51, 51));
			    table.addView(line);
			
			    radioButtonsList.add(rb);
			}

		} catch (IOException e)  {e.printStackTrace();}

		CheckBox ckAutoRun=(CheckBox)findViewById(R.id.ckAutoRun);
		ckAutoRun.setChecked(prefs.getBoolean("autorun", false));	

		CheckBox ckVibrate=(CheckBox)findViewById(R.id.ckVibrate);
		ckVibrate.setChecked(prefs.getBoolean("vibrate", false));

		SeekBar seekAppearDelay=(SeekBar)findViewById(R.id.seekAppearDelay);
		// This runs before the listener is attached, so the label is filled in by the explicit
		// call below.
		seekAppearDelay.setProgress(prefs.getInt("appearDelay", 0));
		seekAppearDelay.setOnSeekBarChangeListener(
				new OnSeekBarChangeListener() {
					public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser){
						majValueAppearDelayTxtSeekBar(progress);
					}
					public void onStartTrackingTouch(SeekBar seekBar){}
					public void onStopTrackingTouch(SeekBar seekBar){}
						} );
		majValueAppearDelayTxtSeekBar(prefs.getInt("appearDelay", 0));

		SeekBar seekScaleCorrection=(SeekBar)findViewById(R.id.seekScaleCorrection);
		seekScaleCorrection.setOnSeekBarChangeListener(
				new OnSeekBarChangeListener() {
					public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser){
						AfficheScaledCoinSelected();
					}
					public void onStartTrackingTouch(SeekBar seekBar){}
					public void onStopTrackingTouch(SeekBar seekBar){}
						} );
		// Restores the saved scale (1 by default, which is progress 8). The listener is already
		// attached, so a changed progress redraws the preview.
		setScaleCorrection(prefs.getFloat("scaleCorrection", 1));
		// Needed when setProgress leaves the value unchanged and fires no callback.
		AfficheScaledCoinSelected();

		TabHost myTabHost = getTabHost(); 
		TabHost.TabSpec spec;	

		spec = myTabHost.newTabSpec("OngletPiece");
		spec.setContent(R.id.svPieces);
		spec.setIndicator( getString(R.string.Pieces), getResources().getDrawable(R.drawable.ic_tab_money4_unselected) ) ;

		myTabHost.addTab(spec); 

		spec = myTabHost.newTabSpec("OngletOptions");
		spec.setContent(R.id.svOptions);
		spec.setIndicator(getString(R.string.Options), getResources().getDrawable(R.drawable.ic_tab_pinion2_unselected));

		myTabHost.addTab(spec);

	}

	/**
	 * Unchecks every button other than the one just checked, which gives single-choice behaviour
	 * across the separate rows.
	 */
	private void processRadioButtonClick(CompoundButton buttonView) {
		for(RadioButton r : radioButtonsList)
		{
			if(r != buttonView)
				r.setChecked(false);
		}		
	}
	
	private void majValueAppearDelayTxtSeekBar(int valeur)
	{
		TextView txtvalue= (TextView)findViewById(R.id.txtAppearDelay);
		txtvalue.setText(String.valueOf(valeur).concat(" sec"));
	}

	private void majValueScaleCorrectionTxtSeekBar(float valeur)
	{
		TextView txtvalue= (TextView)findViewById(R.id.txtScaleCorrection);
		txtvalue.setText(String.valueOf(valeur));
	}
	
	/**
	 * Maps progress to a scale in tenths offset by 2: progress 0 gives 0.2, progress 8 gives 1.0
	 * and progress 18 gives 2.0.
	 */
	private float getScaleCorrection()
	{
		SeekBar seekScaleCorrection=(SeekBar)findViewById(R.id.seekScaleCorrection);
		return (float)(seekScaleCorrection.getProgress() +2)/10;
	}


	private void setScaleCorrection(float valeur)
	{
		SeekBar seekScaleCorrection=(SeekBar)findViewById(R.id.seekScaleCorrection);
		// This is the inverse of getScaleCorrection. A scale of 1.0 gives progress 8.
		seekScaleCorrection.setProgress((int)(valeur*10 -2));
	}

	/**
	 * Keeps the selected asset name together with its decoded bitmap. On an IOException the name
	 * still changes while the bitmap keeps its previous value.
	 */
	private class CoinSelectedInfo
	{
		private String coinfilename = "";
		private Bitmap bmcoin = null;

		public void setCoinFileName(String file)
		{
			coinfilename=file;

			try
			{
				InputStream ims = getAssets().open("data/coins/"+coinfilename);
				bmcoin = BitmapFactory.decodeStream(ims);
				ims.close();
			} catch (IOException e) {e.printStackTrace();}
		}

		public String getCoinFileName()
		{
			return coinfilename;	
		}

		public Bitmap getBitmap()
		{
			return bmcoin;	
		}
	}

	private void AfficheScaledCoinSelected()
	{
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		Bitmap bm = coinSelectedInfo.getBitmap();
		// The preview is square with side = scale * bitmap width * xdpi / 236; for scale 1.0,
		// width 236 and xdpi 160 that is 160 px.
		int iScaleSize=(int)(getScaleCorrection() * bm.getWidth() * metrics.xdpi / 236);
		     
		bm = Bitmap.createScaledBitmap(coinSelectedInfo.getBitmap(), iScaleSize, iScaleSize, true);
		
		ImageView img = (ImageView)findViewById(R.id.imgScaleCorrection);
		img.setImageBitmap(bm);
		
		TextView txtvalue = (TextView)findViewById(R.id.txtScaleCorrection);
		// The scale text is refreshed here, so the scale bar listener needs no separate label
		// update.
		txtvalue.setText(String.valueOf(getScaleCorrection()));
	}


	@Override
	public void onDestroy(){

		super.onDestroy();

		radioButtonsList.clear();
	}

	@Override
	public void onPause(){

		super.onPause();

		// Runs on every pause, so settings persist even if the activity is never destroyed. The
		// scale is stored as the float from getScaleCorrection and turned back into progress by
		// setScaleCorrection on the next onCreate.
		SharedPreferences.Editor editor = prefs.edit();

		editor.putString("coinfilename", coinSelectedInfo.getCoinFileName());

		CheckBox ckAutoRun=(CheckBox)findViewById(R.id.ckAutoRun);
		editor.putBoolean("autorun",ckAutoRun.isChecked());

		CheckBox ckVibrate=(CheckBox)findViewById(R.id.ckVibrate);
		editor.putBoolean("vibrate",ckVibrate.isChecked());

		SeekBar seekAppearDelay=(SeekBar)findViewById(R.id.seekAppearDelay);
		editor.putInt("appearDelay",seekAppearDelay.getProgress());

		editor.putFloat("scaleCorrection",getScaleCorrection());

		editor.commit();
	}

}
