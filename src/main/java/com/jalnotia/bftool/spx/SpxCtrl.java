package com.jalnotia.bftool.spx;

import android.graphics.Bitmap;

import com.jalnotia.bftool.pic.Pic;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Loads and frees the sprite sheets: for sprite id, the assets folder spx/id holds one picture
 * per action, its frames side by side, each frame as wide as the picture is high.
 */
public class SpxCtrl {
	public static SpxCtrl sc = new SpxCtrl("spx/");
	public boolean isLoadSpxdb;
	private final String folder;
	/**
	 * Concurrent, so loading and painting may run on different threads; package access lets
	 * SpxUtil read it.
	 */
	final Map<Integer, Bitmap[]> sheets = new ConcurrentHashMap<Integer, Bitmap[]>();

	protected SpxCtrl(String folder) {
		this.folder = folder;
	}

	/**
	 * Loads the first count ids.
	 */
	public void loadingData(int[] ids, int count) {
		// count must not exceed ids.length.
		for (int i = 0; i < count; i++) {
			// Loading an id again replaces its sheets.
			sheets.put(ids[i], Pic.loadFolder(folder + ids[i]));
		}
	}

	public void disingData() {
		sheets.clear();
	}
}
