/*
 * Data item with a text field, rendered as a div of class fact.
 */
package com.renravo.trivia;

public class Fact extends HtmlData {

	public String text;

	@Override
	public String toHtml() {
		return "<div class=\"fact\">" + this.text + "</div>";
	}
}
