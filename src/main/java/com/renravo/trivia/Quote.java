package com.renravo.trivia;

/**
 * Item that renders its text in a div, then its source after a dash.
 */
public class Quote extends HtmlData{
	public String text;
	public String quoteSource;
	@Override
	public String toHtml() {
		return "<div class=\"quoteText\">" + this.text + "</div><p class=\"source\"> - " + this.quoteSource + "</p>";
	}
}
