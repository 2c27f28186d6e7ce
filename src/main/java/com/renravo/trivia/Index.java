/*
 * Plain holder for a long start array and an int length array.
 */
package com.renravo.trivia;

public class Index {
	
	public long[] start;
	
	public int[] length;

}
