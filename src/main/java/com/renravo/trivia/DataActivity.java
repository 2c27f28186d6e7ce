/*
 * Shows one data item at a time as HTML in a WebView, with previous, random and next buttons.
 * onCreate wires the views and gets a DataManager from the subclass. It then loads data on a
 * background thread, picks a random item and, on the UI thread, renders it and closes the loading
 * dialog. Each click moves the manager's cursor, stores the returned item and re-renders it, while
 * Flurry logs sessions, page views and clicks.
 */
package com.renravo.trivia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.admob.android.ads.AdView;
import com.flurry.android.FlurryAgent;

public abstract class DataActivity<T extends HtmlData> extends Activity
		implements View.OnClickListener {

	
	private WebView webView;
	private View nextButton;
	private View randomButton;
	private View previousButton;
	private ProgressDialog dialog;
	private DataManager<T> dataManager;
	/**
	 * The item currently shown, first set by the loader thread and then by each click.
	 */
	private T dataItem;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// This indeterminate dialog stays up until the first item is shown.
		this.dialog = ProgressDialog.show(this, "", "Loading data...",
		true);
		
		setContentView(R.layout.main);
		
		this.nextButton = findViewById(R.id.next_button);
		this.nextButton.setOnClickListener(this);
		
		this.randomButton = findViewById(R.id.random_button);
		this.randomButton.setOnClickListener(this);
		
		this.previousButton = findViewById(R.id.previous_button);
		this.previousButton.setOnClickListener(this);

		this.webView = findViewById(R.id.quoteText);
		this.webView.setBackgroundColor(Color.TRANSPARENT);

		this.dataManager = createDataManager();

		AdView ad = findViewById(R.id.ad);
		ad.setRequestInterval(30);

		// loadData reads the whole raw resource, so it runs off the UI thread, and rendering is
		// posted back with runOnUiThread because the views belong to the main thread.
		Thread loader = new Thread(new Runnable() {
			
			@Override
			public void run() {
				dataManager.loadData();
				dataItem = dataManager.getRandom();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						refreshQuote();
						dialog.dismiss();
					}
				});
			}
		});
		loader.start();
	}
	
	@Override
	public void onStart(){
		super.onStart();
		// The session key comes from a string resource, and onStop ends the session.
		FlurryAgent.onStartSession(this, getResources().getString(R.string.flurry_key));
	}
	
	@Override
	public void onStop(){
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	private void refreshQuote() {
		FlurryAgent.onPageView();
		String html = "<html>" + "<HEAD>"
				+ "<LINK href=\"file:///android_asset/style.css\" "
				+ "rel=\"stylesheet\" type=\"text/css\"></HEAD><body>"
				+ dataItem.toHtml() + "</body></html>";
		
		this.webView.loadDataWithBaseURL("file:///quote/" + dataItem.id, html,
				"text/html", "utf-8", null);
		this.webView.setScrollBarStyle(this.webView.getScrollBarStyle());
	}

	protected abstract DataManager<T> createDataManager();

	@Override
	public void onClick(final View view) {
		// Each branch sets dataItem before calling refreshQuote, which renders that field, and
		// clicks from other views are ignored.
		switch (view.getId()) {
		case R.id.previous_button:
			FlurryAgent.onEvent("Previous");
			this.dataItem = this.dataManager.getPrevious();
			refreshQuote();
			break;
		case R.id.random_button:
			FlurryAgent.onEvent("Random");
			this.dataItem = this.dataManager.getRandom();
			refreshQuote();
			break;
		case R.id.next_button:
			FlurryAgent.onEvent("Next");
			this.dataItem = this.dataManager.getNext();
			refreshQuote();
			break;
		default:
			break;
		}
	}
}
