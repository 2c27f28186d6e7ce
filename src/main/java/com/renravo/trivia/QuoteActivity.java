/*
 * Item screen showing Quote objects parsed from the raw JSON lines.
 */
package com.renravo.trivia;

public class QuoteActivity extends DataActivity<Quote> {
	
	@Override
	protected DataManager<Quote> createDataManager() {
		return new DataManager<Quote>(this, Quote.class);
	}
}
