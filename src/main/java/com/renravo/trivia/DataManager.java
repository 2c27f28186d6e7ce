/*
 * Reads a raw resource into memory as one string per line, each line holding a JSON object. Items
 * are handed out by moving a cursor over those lines and turning the current one into the given
 * class with Gson. loadData must run before any getter.
 */
package com.renravo.trivia;

import android.content.Context;
import android.content.res.Resources;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class DataManager<T> {
	private Resources resources;
	private Class<T> type;
	Gson gson = new Gson();
	Index dataIndex;
	int index;
	ArrayList<String> data = new ArrayList<String>();
	
	public DataManager(Context context, Class<T> type) {
		this.type = type;
		this.resources = context.getResources();
	}
	
	public void loadData() {
		InputStream raw = resources.openRawResource(R.raw.data);
		InputStreamReader inputreader = new InputStreamReader(raw);
		BufferedReader buffreader = new BufferedReader(inputreader);
		String line;

		// On a read error the lines read so far are kept, and the stream is still closed.
		try {
			while ((line = buffreader.readLine()) != null) {
				data.add(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			raw.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
	
	protected int size() {
		return data.size();
	}
	
	public T getPrevious() {
		// The cursor wraps around, so with 5 lines index 0 becomes 4.
		index = index == 0 ? size() - 1 : index - 1;
		return getObjectFromResources();
	}

	public T getNext() {
		// With 5 lines, index 4 wraps back to 0.
		index = index == size() - 1 ? 0 : index + 1;
		return getObjectFromResources();
	}

	public T getRandom() {
		// Math.random is in [0, 1), so 0.99 × 5 = 4.95 truncates to 4, the last line.
		index = (int)(Math.random() * size());
		return getObjectFromResources();
	}
	
	private T getObjectFromResources() {
		return gson.fromJson(data.get(index), type);
	}
}
