/*
 * Robolectric tests that start the fact or quote screen, wait for its loading dialog to close, and
 * then check the HTML in the WebView, wrap-around paging, random picks and the logged analytics
 * and ad calls. Each test must call start first, because it sets the controller and activity
 * fields that page, id, shown and click read. The expected text comes from a separate DataManager
 * load, indexed by the shown id.
 */
package com.renravo.trivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL;

@RunWith(RobolectricTestRunner.class)
public class DataActivityTest {

	private static final String HEAD = "<html><HEAD><LINK href=\"file:///android_asset/style.css\" "
			+ "rel=\"stylesheet\" type=\"text/css\"></HEAD><body>";

	private ActivityController<? extends Activity> controller;

	private Activity activity;

	/**
	 * After setup has run the activity through its start-up callbacks, awaitLoaded idles the main
	 * looper until the loading dialog closes, so later reads see a loaded page.
	 */
	private Activity start(Class<? extends Activity> type) throws InterruptedException {
		this.controller = Robolectric.buildActivity(type).setup();
		Launch.awaitLoaded();
		return this.activity = this.controller.get();
	}

	private LoadDataWithBaseURL page() {
		// Only the most recent loadDataWithBaseURL call is kept, so after a click this returns the
		// page that click produced.
		return shadowOf((WebView) this.activity.findViewById(R.id.quoteText)).getLastLoadDataWithBaseURL();
	}

	/** The shown item's id, the end of the page's base URL; the data file lists ids 1 to n in order. */
	private int id() {
		return Integer.parseInt(page().baseUrl.substring("file:///quote/".length()));
	}

	private List<String> lines() {
		// Loads the data again on its own, outside the activity, so the test can compute the
		// expected text.
		DataManager<Fact> manager = new DataManager<Fact>(this.activity, Fact.class);
		manager.loadData();
		return manager.data;
	}

	private String shown(String field) {
		// Ids start at 1, so id 1 maps to list index 0.
		JsonObject item = JsonParser.parseString(lines().get(id() - 1)).getAsJsonObject();
		return item.get(field).getAsString();
	}

	private void click(int button) {
		this.activity.findViewById(button).performClick();
	}

	private static List<String> log(String tag) {
		List<String> messages = new ArrayList<String>();
		ShadowLog.getLogsForTag(tag).forEach(item -> messages.add(item.msg));
		return messages;
	}

	@Test
	public void factScreenShowsALineAsAFactOnceLoaded() throws Exception {
		start(FactActivity.class);
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("Loading data...", shadowOf(dialog).getMessage());
		// The dialog was created with the loading message but is already dismissed once loading
		// has finished.
		assertFalse(dialog.isShowing());
		assertEquals(HEAD + "<div class=\"fact\">" + shown("text") + "</div></body></html>", page().data);
	}

	@Test
	public void quoteScreenShowsALineAsAQuote() throws Exception {
		start(QuoteActivity.class);
		assertEquals(HEAD + "<div class=\"quoteText\">" + shown("text") + "</div><p class=\"source\"> - "
				+ shown("quoteSource") + "</p></body></html>", page().data);
	}

	@Test
	public void nextGoesRoundFromLastToFirst() throws Exception {
		start(FactActivity.class);
		int n = lines().size();
		// Taking n steps reaches the last-to-first wrap from any starting id.
		for (int i = 0; i < n; i++) {
			int id = id();
			click(R.id.next_button);
			// With n = 5, id 5 must become 5 % 5 + 1 = 1, and id 2 must become 3.
			assertEquals(id % n + 1, id());
		}
	}

	@Test
	public void previousGoesRoundFromFirstToLast() throws Exception {
		start(QuoteActivity.class);
		int n = lines().size();
		for (int i = 0; i < n; i++) {
			int id = id();
			click(R.id.previous_button);
			// With n = 5, id 1 must become 5, and id 4 must become 3.
			assertEquals(id == 1 ? n : id - 1, id());
		}
	}

	@Test
	public void randomShowsDifferentLines() throws Exception {
		start(FactActivity.class);
		Set<Integer> seen = new HashSet<Integer>();
		for (int i = 0; i < 50; i++) {
			click(R.id.random_button);
			seen.add(id());
		}
		// Passes when at least two different ids appear across the 50 clicks.
		assertTrue(seen.size() > 1);
	}

	@Test
	public void analyticsGetTheSessionPagesAndButtons() throws Exception {
		start(QuoteActivity.class);
		click(R.id.previous_button);
		click(R.id.random_button);
		click(R.id.next_button);
		// Pausing and stopping is what produces the session end call.
		this.controller.pause().stop();
		List<String> calls = log("FlurryAgent");
		int all = calls.size();
		// Page views are only counted here, and exactly four must be removed; the remaining calls
		// are then checked in order.
		calls.removeIf(call -> call.equals("page view"));
		assertEquals(4, all - calls.size());
		assertEquals(List.of("session start " + this.activity.getString(R.string.flurry_key), "event Previous",
				"event Random", "event Next", "session end"), calls);
	}

	@Test
	public void adBannerRequestsEveryThirtySeconds() throws Exception {
		start(FactActivity.class);
		assertEquals(List.of("request interval 30"), log("AdView"));
	}
}
