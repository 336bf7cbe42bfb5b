/*
 * Menu screen with three buttons. Play opens MainActivity and Help opens Aide, each finishing this
 * screen. Param opens the settings without finishing it, so Back returns here. Two slide-in
 * animations are loaded once and replayed on the Help and Param buttons each time the window
 * regains focus.
 */
package com.lorsalix.virtualcoin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Toast;

import java.util.Date;

public class Start extends Activity {
   
	private Button buttonExplication;
	private Button buttonParam;
	private Button buttonPlay;

	private Handler handler = new Handler();
	/**
	 * Once posted, shows a toast with the current date and posts itself again 5000 ms later,
	 * repeating until it is removed.
	 */
	private Runnable runnable = new Runnable(){
		@Override
		public void run(){
			Toast.makeText(getApplicationContext(),"Fin timer " + new Date(), Toast.LENGTH_SHORT).show();
			handler.postDelayed(this, 5000);
		}
	};
	    
	private Animation animRightIn,animLeftIn;
	
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);

        buttonPlay = (Button)findViewById(R.id.Play);
        buttonPlay.setOnClickListener(new OnClickListener()
        {
        	public void onClick(View v) {
        		startActivity(new Intent(getApplicationContext(), MainActivity.class));
        		finish();
        	}
        });
        
        buttonExplication = (Button)findViewById(R.id.Help);
        buttonExplication.setOnClickListener(new OnClickListener()
        {
        	public void onClick(View v) {
        		startActivity(new Intent(getApplicationContext(), Aide.class));
        		finish();
        	}
        });
        
        buttonParam = (Button)findViewById(R.id.Param);
        buttonParam.setOnClickListener(new OnClickListener()
        {
        	public void onClick(View v) {
        		startActivity(new Intent(getApplicationContext(), Param.class));
        	}
        });

        animRightIn = AnimationUtils.loadAnimation(this, R.anim.push_right_in);
        animLeftIn = AnimationUtils.loadAnimation(this, R.anim.push_left_in);


    }
    
    @Override
    public void onWindowFocusChanged (boolean hasFocus){
    	 super.onWindowFocusChanged(hasFocus);

    	 // Focus also returns when coming back from Param, so the buttons slide in again then.
    	 if(hasFocus){
    	    buttonExplication.startAnimation(animRightIn);
    	    buttonParam.startAnimation(animLeftIn);
    	 }
    }
    
    @Override
    protected void onDestroy(){

        super.onDestroy();
        
		// Removes any pending repeat of the toast runnable.
		handler.removeCallbacks(runnable);
		
    }

}
