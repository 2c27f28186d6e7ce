package com.renravo.trivia;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

/**
 * Start for a screen, run as {@code mvn -q test -Dtest=Launch -Dactivity=QuoteActivity
 * -Dclicks=next,previous,random}: Robolectric hosts the activity, the named buttons are pressed in
 * order, and each page is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		String name = System.getProperty("activity", "FactActivity");
		ActivityController<? extends Activity> controller = Robolectric
				.buildActivity(Class.forName("com.renravo.trivia." + name).asSubclass(Activity.class))
				.setup();
		Activity activity = controller.get();
		awaitLoaded();
		print(activity, "start");
		for (String click : System.getProperty("clicks", "").split(",")) {
			if (!click.isEmpty()) {
				activity.findViewById(activity.getResources()
						.getIdentifier(click + "_button", "id", activity.getPackageName())).performClick();
				print(activity, click);
			}
		}
		controller.pause().stop();
	}

	/**
	 * Runs the main looper until the loading dialog is gone, for at most ten seconds.
	 */
	static void awaitLoaded() throws InterruptedException {
		Dialog dialog = ShadowDialog.getLatestDialog();
		for (int i = 0; i < 1000 && dialog.isShowing(); i++) {
			Thread.sleep(10);
			Shadows.shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static void print(Activity activity, String step) {
		ShadowWebView.LoadDataWithBaseURL page = Shadows.shadowOf(
				(WebView) activity.findViewById(R.id.quoteText)).getLastLoadDataWithBaseURL();
		System.out.println(step + ": " + page.baseUrl + "\n" + page.data);
	}
}
