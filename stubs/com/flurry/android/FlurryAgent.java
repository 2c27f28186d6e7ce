package com.flurry.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Flurry analytics SDK, which no registry serves in this form: it sends nothing
 * and only logs each call.
 */
public final class FlurryAgent {

	private static final String TAG = "FlurryAgent";

	public static void onStartSession(Context context, String key) {
		Log.i(TAG, "session start " + key);
	}

	public static void onEndSession(Context context) {
		Log.i(TAG, "session end");
	}

	public static void onPageView() {
		Log.i(TAG, "page view");
	}

	public static void onEvent(String event) {
		Log.i(TAG, "event " + event);
	}
}
