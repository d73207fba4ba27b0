package com.jalnotia.bftool.i;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.jalnotia.bftool.T;

import java.util.HashMap;
import java.util.TreeMap;

/**
 * A screen that IDisplay drives: each frame run(), keyAction() and paint(); runThread() on the
 * display's second loop.
 */
public abstract class ICanvas {
	/**
	 * system_w and system_h are the view's size in real pixels, set by CanvasView.
	 */
	public static int w_fixed, h_fixed, system_w, system_h, screenType;
	/**
	 * The touches now down, by pointer id, in w_fixed x h_fixed coordinates. CanvasView writes it
	 * and IDisplay reads it, both holding its lock.
	 */
	public static final TreeMap<Integer, Point> mPoint = new TreeMap<Integer, Point>();
	/** A second press of a key within this many ms is a double press. */
	public static final int DOUBLE_DELAY = 500;

	private int keyPress, keyPressDouble;
	private final HashMap<Integer, Long> keyTime = new HashMap<Integer, Long>();

	public abstract void run();

	public abstract void runThread();

	public abstract void keyAction();

	public abstract void paint(Canvas g, Paint p);

	public void show() {
		IDisplay.INSTANCE.canvas = this;
	}

	/**
	 * Records a press of key (the codes 4096...65536 are bit flags).
	 */
	public void keyPressIng(int key) {
		long now = T.getTimec();
		// put returns the time of the press before this one, which decides whether this press is a
		// double.
		Long last = keyTime.put(key, now);
		// OR-ing keeps every key pressed during one pass.
		keyPress |= key;
		// keyTime survives clearKey, so a double press can span two passes. A gap of exactly
		// DOUBLE_DELAY still counts.
		if (last != null && now - last <= DOUBLE_DELAY) {
			keyPressDouble |= key;
		}
	}

	public boolean isKeyPressed(int key) {
		return (keyPress & key) != 0;
	}

	public boolean isKeyPressedDouble(int key) {
		return (keyPressDouble & key) != 0;
	}

	/**
	 * Called after each keyAction pass.
	 */
	void clearKey() {
		keyPress = 0;
		keyPressDouble = 0;
	}
}
