package com.admob.android.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for the AdMob ad banner, which no registry serves: it fetches and shows no ads and only
 * logs the request interval it is handed.
 */
public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setRequestInterval(int seconds) {
		Log.i("AdView", "request interval " + seconds);
	}
}
