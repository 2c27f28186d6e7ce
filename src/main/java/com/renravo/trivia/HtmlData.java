/*
 * Base for displayable items: a numeric id plus HTML rendering defined by each subclass.
 */
package com.renravo.trivia;

public abstract class HtmlData {

	public long id;

	public abstract String toHtml();

}
