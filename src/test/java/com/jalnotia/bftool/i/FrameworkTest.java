/*
 * Checks the framework rules under Robolectric: random ranges, rectangle overlap, anchored and
 * framed painting, the Graphics wrapper's arcs and regions, key and double-key timing,
 * touch-button clicks, image freeing and sprite play-once timing. Every test works on the static
 * state in T, Pic and SpxCtrl directly, so the Before step must supply resources first.
 */
package com.jalnotia.bftool.i;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import com.cydetia.microedition.lcdui.Graphics;
import com.cydetia.microedition.lcdui.Image;
import com.jalnotia.bftool.T;
import com.jalnotia.bftool.pic.Pic;
import com.jalnotia.bftool.spx.SpxCtrl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import taldetec.bf.obj.spx.ZombieSpx;
import taldetec.bf.tool.UIB;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.TreeMap;

/**
 * The framework rules that every screen rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {
	@Before
	public void resources() {
		// Pic.loadAsset and Pic.loadFolder read assets through T.res.
		T.setResources(RuntimeEnvironment.getApplication().getResources());
	}

	@Test
	public void randomStaysInItsRanges() {
		// The starting values lie outside -100..-60, so the final checks prove both ends were
		// drawn.
		int min = 0, max = -200;
		boolean[] seen = new boolean[3];
		for (int i = 0; i < 5000; i++) {
			int r = T.getRandom(3);
			assertTrue(r >= 0 && r < 3);
			seen[r] = true;
			// The bounds are given reversed; getRandom orders them, giving 41 values from -100 to
			// -60.
			int ab = T.getRandom(-60, -100);
			min = Math.min(min, ab);
			max = Math.max(max, ab);
		}
		assertTrue(seen[0] && seen[1] && seen[2]);
		assertEquals(-100, min);
		assertEquals(-60, max);
		// With equal bounds nextInt(1) is used, which can only return 0.
		assertEquals(0, T.getRandom(0, 0));
	}

	@Test
	public void rectanglesOverlapOnlyWhenTheyShareArea() {
		assertTrue(T.TM.intersectRectWithRect(0, 0, 10, 10, 5, 5, 10, 10));
		assertTrue(T.TM.intersectRectWithRect(0, 0, 800, 480, 400, 240, 2, 2));
		// Edges that only touch do not overlap: x2 < x1 + w1 becomes 10 < 10, which is false.
		assertFalse(T.TM.intersectRectWithRect(0, 0, 10, 10, 10, 0, 10, 10));
		assertFalse(T.TM.intersectRectWithRect(0, 0, 10, 10, 3, 20, 2, 2));
	}

	@Test
	public void paintHelpersPlaceByAnchorFrameAndDigit() {
		Bitmap screen = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		Canvas g = new Canvas(screen);
		Paint p = new Paint();
		Bitmap red = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		// Anchor 8 shifts left and up by a full width and height: 50 - 10 = 40, so the image
		// covers 40..49 in both axes.
		T.TP.paintImage(g, p, red, 50, 50, 8);
		assertEquals(Color.RED, screen.getPixel(45, 45));
		assertEquals(0, screen.getPixel(52, 52));
		// Anchor 0 centres: left 20 - 5 = 15 and top 80 - 5 = 75, so it covers 15..24 by 75..84.
		T.TP.paintImage(g, p, red, 20, 80, 0);
		assertEquals(Color.RED, screen.getPixel(16, 76));
		assertEquals(0, screen.getPixel(14, 80));
		T.TP.paintImage(g, p, null, 0, 0, 5);
		Bitmap strip = Bitmap.createBitmap(30, 10, Bitmap.Config.ARGB_8888);
		new Canvas(strip).drawColor(Color.BLUE);
		strip.setPixel(10, 0, Color.GREEN);
		// Frame 1 of 3 in a 30-wide strip takes source columns 10..19; anchor 5 puts its first
		// column, the green pixel, on (70, 10).
		T.TP.paintImageX_FV(g, p, strip, 70, 10, 1, 3, 5);
		assertEquals(Color.GREEN, screen.getPixel(70, 10));
		assertEquals(0, screen.getPixel(80, 10));
		Bitmap digits = Bitmap.createBitmap(100, 10, Bitmap.Config.ARGB_8888);
		for (int d = 0; d < 10; d++) {
			// Each glyph's first column carries its digit in the red channel, so a pixel shows
			// which glyph landed there.
			digits.setPixel(d * 10, 0, Color.rgb(d, 0, 0) | 0xff000000);
		}
		// 907 with 10-wide glyphs and a spacing of 2 puts glyphs at x 0, 12 and 24: the digits 9,
		// 0 and 7.
		T.TP.paintNumberX(g, p, digits, 907, 0, 30, 5, 2);
		assertEquals(Color.rgb(9, 0, 0), screen.getPixel(0, 30));
		assertEquals(Color.rgb(0, 0, 0), screen.getPixel(12, 30));
		assertEquals(Color.rgb(7, 0, 0), screen.getPixel(24, 30));
	}

	@Test
	public void graphicsPutsArcsAndTurnedRegionsWhereAsked() {
		Bitmap screen = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		Graphics g = new Graphics(new Canvas(screen));
		g.setColor(0xff0000);
		g.drawArc(100, 100, 40, 40, 0, 360);
		boolean ring = false;
		for (int x = 100; x < 141; x++) {
			ring |= screen.getPixel(x, 120) != 0;
		}
		assertTrue("arc inside its box", ring);
		// The outline leaves the middle of the circle empty.
		assertEquals(0, screen.getPixel(120, 120));
		g.fillArc(100, 100, 40, 40, 0, 90);
		assertEquals("a pie slice takes the centre", Color.RED, screen.getPixel(122, 122));
		assertEquals(0, screen.getPixel(118, 122));
		int[] green = new int[200];
		Arrays.fill(green, Color.GREEN);
		Image src = Image.createRGBImage(green, 20, 10, true);
		// The checks expect the region to end up 10 wide and 20 high around (50, 50): (46, 41) and
		// (53, 58) lie inside it, and (47, 62) lies below it.
		g.drawRegion(src, 0, 0, 20, 10, 5, 50, 50, Graphics.VCENTER | Graphics.HCENTER);
		assertTrue("turned region centred", screen.getPixel(46, 41) != 0 && screen.getPixel(53, 58) != 0);
		assertEquals(0, screen.getPixel(47, 62));
	}

	@Test
	public void aKeyPressLastsOnePassAndAQuickSecondIsDouble() throws Exception {
		ICanvas c = new ICanvas() {
			public void run() {}
			public void runThread() {}
			public void keyAction() {}
			public void paint(Canvas g, Paint p) {}
		};
		c.keyPressIng(4096);
		assertTrue(c.isKeyPressed(4096));
		assertFalse(c.isKeyPressed(8192));
		assertFalse(c.isKeyPressedDouble(4096));
		c.clearKey();
		assertFalse(c.isKeyPressed(4096));
		// This press comes well within DOUBLE_DELAY of the first, so it counts as double; clearKey
		// does not reset keyTime.
		c.keyPressIng(4096);
		assertTrue(c.isKeyPressedDouble(4096));
		c.clearKey();
		// This wait exceeds DOUBLE_DELAY by 50 ms.
		Thread.sleep(ICanvas.DOUBLE_DELAY + 50);
		c.keyPressIng(4096);
		assertFalse(c.isKeyPressedDouble(4096));
	}

	@Test
	public void aButtonClicksOnceForEachTouchThatLandsInIt() {
		UIB.TouchButton b = new UIB.TouchButton();
		// The area spans x 0..119 and y 360..479, so (5, 475) lies inside it.
		b.setTBData(60, 420, 120, 120);
		TreeMap<Integer, Point> touches = new TreeMap<Integer, Point>();
		touches.put(0, new Point(5, 475));
		b.keyAction(touches);
		assertTrue(b.getTouchClick());
		assertFalse("handed over once", b.getTouchClick());
		// The same Point object is still in seen, so a held finger does not click again.
		b.keyAction(touches);
		assertFalse("held down", b.getTouchClick());
		touches.put(1, new Point(400, 240));
		b.keyAction(touches);
		assertFalse("outside", b.getTouchClick());
		// A new Point object has a new identity, so the same spot counts as a fresh touch.
		touches.put(0, new Point(5, 475));
		b.keyAction(touches);
		assertTrue("a new touch", b.getTouchClick());
	}

	@Test
	public void freeingSparesTheKeptImages() {
		Pic.imageSrcsNoDis = new int[] { 23 };
		ArrayList<Integer> png = new ArrayList<Integer>(Arrays.asList(12, 23));
		Pic.loadImage(png, new ArrayList<Integer>(Arrays.asList(8)));
		assertEquals(572, Pic.imageSrcs(12).getWidth());
		assertEquals(800, Pic.imageSrcs(8).getWidth());
		// A null list is skipped; image 8 is kept because it is not listed, and 23 is kept because
		// of imageSrcsNoDis.
		Pic.disImage(png, null);
		assertNull(Pic.imageSrcs(12));
		assertNotNull(Pic.imageSrcs(23));
		assertNotNull(Pic.imageSrcs(8));
		// clearSrcs ignores imageSrcsNoDis.
		Pic.clearSrcs();
		assertNull(Pic.imageSrcs(23));
	}

	@Test
	public void aPlayOnceActionEndsOnItsLastFrameAWalkLoops() throws Exception {
		SpxCtrl.sc.loadingData(new int[] { 1 }, 1);
		Canvas g = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
		ZombieSpx walker = new ZombieSpx(1);
		ZombieSpx killed = new ZombieSpx(1);
		killed.setStatus(2);
		// About a second of painting every 20 ms lets the frames step many times at the
		// actionDelay rate.
		long end = System.currentTimeMillis() + 1000;
		while (System.currentTimeMillis() < end) {
			walker.paintX(g, new Paint());
			killed.paintX(g, new Paint());
			Thread.sleep(20);
		}
		assertTrue(killed.actionFrameo);
		assertEquals(3, killed.getStatus());
		assertFalse(walker.actionFrameo);
		assertEquals(0, walker.getStatus());
	}
}
