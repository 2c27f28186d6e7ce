/*
 * Item screen for Fact objects, read by a DataManager from JSON lines.
 */
package com.renravo.trivia;

public class FactActivity extends DataActivity<Fact> {

	@Override
	protected DataManager<Fact> createDataManager() {
		return new DataManager<Fact>(this, Fact.class);
	}
}
