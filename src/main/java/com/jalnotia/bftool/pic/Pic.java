package com.jalnotia.bftool.pic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jalnotia.bftool.T;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Images by number, loaded from the assets folder pic/ as n.png or n.jpg. Loader threads load and
 * free them while the display loop paints, which finds a freed image null.
 */
public class Pic {
	public static final String FOLDER = "pic/";
	/** The 800x480 back buffer that every screen paints into. */
	public static Bitmap systemA;
	/** Numbers that disImage never frees. */
	public static int[] imageSrcsNoDis = new int[0];
	/**
	 * Concurrent, because loader threads load and free while the display loop reads. It refuses
	 * null values, so unreadable images are left out.
	 */
	private static final Map<Integer, Bitmap> srcs = new ConcurrentHashMap<Integer, Bitmap>();

	/**
	 * Either list may be empty.
	 */
	public static void loadImage(ArrayList<Integer> png, ArrayList<Integer> jpg) {
		load(png, ".png");
		load(jpg, ".jpg");
	}

	private static void load(ArrayList<Integer> nums, String ext) {
		for (int n : nums) {
			// Already loaded numbers are not read again. Unlike disImage, neither list may be null
			// here.
			if (!srcs.containsKey(n)) {
				Bitmap img = loadAsset(FOLDER + n + ext);
				if (img != null) {
					srcs.put(n, img);
				}
			}
		}
	}

	/**
	 * A picture from the app's assets, or null when it can't be read.
	 */
	public static Bitmap loadAsset(String path) {
		try {
			InputStream in = T.res.getAssets().open(path);
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				// The stream is closed even when decoding throws. decodeStream itself gives null
				// for data it can't decode.
				in.close();
			}
		} catch (IOException e) {
			T.log("no image " + path);
			return null;
		}
	}

	/**
	 * The pictures 0.png, 1.png ... of an assets folder, by number.
	 */
	public static Bitmap[] loadFolder(String dir) {
		try {
			// The array has one slot per entry in the folder, and only k.png fills slot k. A
			// number without its file stays null.
			Bitmap[] imgs = new Bitmap[T.res.getAssets().list(dir).length];
			for (int k = 0; k < imgs.length; k++) {
				imgs[k] = loadAsset(dir + "/" + k + ".png");
			}
			return imgs;
		} catch (IOException e) {
			// An unreadable folder gives an empty array, never null.
			return new Bitmap[0];
		}
	}

	/**
	 * The loaded image, or null.
	 */
	public static Bitmap imageSrcs(int n) {
		return srcs.get(n);
	}

	/**
	 * Frees the listed numbers but those in imageSrcsNoDis; either list may be null.
	 */
	public static void disImage(ArrayList<Integer> png, ArrayList<Integer> jpg) {
		dis(png);
		dis(jpg);
	}

	private static void dis(ArrayList<Integer> nums) {
		if (nums != null) {
			for (int n : nums) {
				// Kept numbers survive even when they are listed.
				if (!isNoDis(n)) {
					srcs.remove(n);
				}
			}
		}
	}

	private static boolean isNoDis(int n) {
		// imageSrcsNoDis must not be null; its default is an empty array.
		for (int keep : imageSrcsNoDis) {
			if (keep == n) {
				return true;
			}
		}
		return false;
	}

	public static void disImageThread(final ArrayList<Integer> png, final ArrayList<Integer> jpg) {
		// Frees off the caller's thread; a paint in between finds each image either still there or
		// null.
		new Thread(new Runnable() {
			public void run() {
				disImage(png, jpg);
			}
		}).start();
	}

	public static void clearSrcs() {
		srcs.clear();
	}
}
