/*
 * Builds a two-tab help screen: the first tab shows the layout's explanation view, and the second
 * shows a web view loaded with a video search for the app's name.
 */
package com.lorsalix.virtualcoin;

import android.app.TabActivity;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TabHost;

/**
 * Help screen with two tabs, the instructions and a video search for the app.
 */
public class Aide extends TabActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aide);

		WebView video = (WebView)findViewById(R.id.youtube_view);
		video.getSettings().setJavaScriptEnabled(true);
		// The app name goes through Uri.encode so that spaces or symbols in it stay inside the
		// search_query parameter.
		video.loadUrl("https://www.youtube.com/results?search_query=" + Uri.encode(getString(R.string.app_name)));

		TabHost myTabHost = getTabHost();
		TabHost.TabSpec spec;

		spec = myTabHost.newTabSpec("OngletExplication");
		spec.setContent(R.id.tabexplication);
		spec.setIndicator(getString(R.string.Explication), getResources().getDrawable(R.drawable.ic_tab_page_text6_unselected));

		// The first tab added is the one shown when the screen opens.
		myTabHost.addTab(spec);

		spec = myTabHost.newTabSpec("OngletVideo");
		spec.setContent(R.id.tabvideo);
		spec.setIndicator(getString(R.string.Video), getResources().getDrawable(R.drawable.ic_tab_film_reel3_unselected));

		myTabHost.addTab(spec);
	}
}
