package com.jalnotia.bftool;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.Log;

import com.cydetia.microedition.lcdui.Image;
import com.jalnotia.bftool.plugin.CanvasView;

import java.util.Random;

/**
 * Shared tools of the framework: the clock, random numbers, logging, the paint helpers (TP), the
 * rectangle maths (TM) and the text font state (FG).
 */
public class T {
	public static final String LOGKEY = "bftool";
	/**
	 * Volatile because the two display loops and the loader threads read it to know when to stop.
	 */
	public static volatile boolean isAlive;
	public static CanvasView cv;
	public static int sWTemp, shTemp, fontSize;
	public static boolean isDebug, isLoadDefFont, isAdaTouchPoint;
	public static Resources res;
	/**
	 * One generator shared by both getRandom forms and every thread that calls them.
	 */
	private static final Random random = new Random();

	public static void setResources(Resources resources) {
		res = resources;
	}

	/**
	 * The wall clock in ms, which keeps running while the display loop waits.
	 */
	public static long getTimec() {
		return System.currentTimeMillis();
	}

	/**
	 * 0 <= r < n.
	 */
	public static int getRandom(int n) {
		// n must be positive: Random.nextInt throws IllegalArgumentException for n <= 0.
		return random.nextInt(n);
	}

	/**
	 * Between the smaller and the larger of a and b, both included.
	 */
	public static int getRandom(int a, int b) {
		int min = Math.min(a, b);
		// The order of a and b does not matter: getRandom(-60, -100) gives min -100 plus
		// nextInt(41), so -100 to -60.
		return min + random.nextInt(Math.max(a, b) - min + 1);
	}

	public static void log(String msg) {
		logTag(LOGKEY, msg);
	}

	public static void logTag(String tag, String msg) {
		Log.i(tag, msg);
	}

	/**
	 * Paint helpers. Anchors: 0 centre, 1 top-centre, 2 bottom-centre, 3 left-centre,
	 * 4 right-centre, 5 top-left, 6 top-right, 7 bottom-left, 8 bottom-right. An image that is
	 * not loaded (null) draws nothing.
	 */
	public static class TP {
		/** Per anchor, how many half widths and half heights lie left of and above the point. */
		private static final int[] HALF_W = { 1, 1, 1, 0, 2, 0, 2, 0, 2 };
		/**
		 * Left edge is x minus w * HALF_W / 2: anchor 8 gives x - w, anchor 0 gives x - w / 2 and
		 * anchor 5 gives x.
		 */
		private static final int[] HALF_H = { 1, 0, 2, 1, 1, 0, 0, 2, 2 };
		public static int encStatus;
		public static String[] encData;

		/**
		 * Keeps the picture encryption settings; images are loaded as they are stored.
		 */
		public static void setEncryption(int status, String[] data) {
			encStatus = status;
			encData = data;
		}

		private static Rect anchorRect(int x, int y, int w, int h, int anchor) {
			int left = x - w * HALF_W[anchor] / 2;
			// Integer division: an odd height at anchor 0 puts the extra row below y; with h 10
			// and y 80 the image spans rows 75 to 84.
			int top = y - h * HALF_H[anchor] / 2;
			return new Rect(left, top, left + w, top + h);
		}

		public static void paintImage(Canvas g, Paint p, Bitmap img, int x, int y, int anchor) {
			if (img != null) {
				Rect r = anchorRect(x, y, img.getWidth(), img.getHeight(), anchor);
				g.drawBitmap(img, r.left, r.top, p);
			}
		}

		/**
		 * trans takes the Image.ROTATE_* codes.
		 */
		public static void paintImage(Canvas g, Paint p, Bitmap img, int x, int y, int anchor, int trans) {
			if (img != null) {
				paintImage(g, p, Image.createTransImage(img, trans), x, y, anchor);
			}
		}

		/**
		 * The image holds frames equal frames side by side; frame is drawn.
		 */
		public static void paintImageX_FV(Canvas g, Paint p, Bitmap img, int x, int y, int frame, int frames, int anchor) {
			if (img != null) {
				// frames must be at least 1. A strip 30 wide with 3 frames gives frames 10 wide,
				// and frame 1 is columns 10 to 19.
				int w = img.getWidth() / frames;
				Rect src = new Rect(w * frame, 0, w * frame + w, img.getHeight());
				g.drawBitmap(img, src, anchorRect(x, y, w, img.getHeight(), anchor), p);
			}
		}

		/**
		 * digits is a strip of the ten glyphs 0-9; the glyphs stand space px apart.
		 */
		public static void paintNumberX(Canvas g, Paint p, Bitmap digits, int number, int x, int y, int anchor, int space) {
			if (digits != null) {
				String str = String.valueOf(number);
				int w = digits.getWidth() / 10;
				// n glyphs and n - 1 gaps: 907 with glyphs 10 wide and space 2 is 3 * 12 - 2 = 34
				// px wide.
				Rect r = anchorRect(x, y, str.length() * (w + space) - space, digits.getHeight(), anchor);
				for (int i = 0; i < str.length(); i++) {
					// The whole number is already placed by r, so each glyph goes top-left (anchor
					// 5) at its slot; the character minus '0' picks the glyph frame.
					paintImageX_FV(g, p, digits, r.left + i * (w + space), r.top, str.charAt(i) - '0', 10, 5);
				}
			}
		}

		/**
		 * Scaled into the rectangle whose top-left corner is (x, y).
		 */
		public static void paintImageZoom(Canvas g, Paint p, Bitmap img, int x, int y, int w, int h) {
			if (img != null) {
				g.drawBitmap(img, null, new Rect(x, y, x + w, y + h), p);
			}
		}

		/**
		 * Rotated by degrees about its own point (px, py), which lands on (x, y).
		 */
		public static void paintImageRotate(Canvas g, Paint p, Bitmap img, int px, int py, int degrees, int x, int y) {
			if (img != null) {
				// save and restore keep the translate and rotate from reaching later draws.
				// Translating first makes the rotation turn about (x, y).
				g.save();
				g.translate(x, y);
				g.rotate(degrees);
				g.drawBitmap(img, -px, -py, p);
				g.restore();
			}
		}
	}

	/**
	 * Rectangle maths.
	 */
	public static class TM {
		/**
		 * Whether the two x, y, w, h rectangles overlap.
		 */
		public static boolean intersectRectWithRect(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
			// Strict comparisons: rectangles that only share an edge do not overlap, and one with
			// zero width or height never overlaps anything.
			return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
		}
	}

	/**
	 * The text font state, at T.fontSize.
	 */
	public static class FG {
		public static int linew, offsetW, offsetH;
		public static Paint font;

		public static void loaderFont() {
			font = new Paint(Paint.ANTI_ALIAS_FLAG);
			// fontSize and linew are read only here; after changing them, call loaderFont again.
			font.setTextSize(fontSize);
			font.setStrokeWidth(linew);
			if (isLoadDefFont) {
				font.setTypeface(Typeface.DEFAULT);
			}
		}

		public static void clearVSFont() {
			font = null;
		}
	}
}
