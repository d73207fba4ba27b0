package com.taldetec.chongjijiangsichao;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.jalnotia.bftool.T;
import com.jalnotia.bftool.i.ICanvas;
import com.jalnotia.bftool.i.IDisplay;
import com.jalnotia.bftool.pic.Pic;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import taldetec.bf.obj.ui.GameLayer;
import taldetec.bf.status.GS;
import taldetec.bf.tool.GameData;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Runs the game in Robolectric as its host does: BFFAActivity started and shown, the display loop
 * running on its own threads, the main looper idled, touches dispatched to T.cv.
 */
public class GameHost {
	public final ActivityController<BFFAActivity> controller;
	public final BFFAActivity activity;

	public GameHost() {
		// the host knows nothing of the raw sounds: it is told that they play
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// The full lifecycle up to visible, so the view is attached and sized before any touch.
		controller = Robolectric.buildActivity(BFFAActivity.class).create().start().resume().visible();
		activity = controller.get();
	}

	/**
	 * From the main menu's start entry through the story and the tech scroll into play at level.
	 * No zombie that reaches the player asks for a revive until GameLayer.isInto is cleared.
	 */
	public GameLayer enterPlay(int level) {
		untilShown(activity.gameMenuCanvas);
		GS.menuShowStatus = 0;
		tap(402, 365);
		untilShown(activity.gameCanvas);
		// Private fields are read by reflection; renaming them breaks these waits.
		until("the story told", () -> (int) get(activity.gameCanvas, "techStatus") == 1);
		tap(400, 240);
		tap(400, 240);
		until("the level loaded", () -> GS.gameStatus == 1 && (int) get(activity.gameCanvas, "loadData") == 2);
		// Set once loading is done and before the tap that starts play.
		GameData.gameLayer = level;
		tap(740, 420);
		until("play", () -> GS.gameStatus == 4 && GS.gameIngStatus == 5);
		GameLayer.isInto = true;
		return GameLayer.getInit();
	}

	/** The colour on the screen at (x, y) once it is that of img at (ix, iy). */
	public void untilScreenShows(Bitmap img, int ix, int iy, int x, int y) {
		// Compares whole ARGB values, alpha included.
		until("the screen to show the image", () -> Pic.systemA.getPixel(x, y) == img.getPixel(ix, iy));
	}

	@SuppressWarnings("unchecked")
	public static <V> V get(Object o, String name) {
		try {
			// getDeclaredField sees only fields declared on o's own class; an inherited field
			// fails as an AssertionError.
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return (V) f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	public static void set(Object o, String name, Object value) {
		try {
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			f.set(o, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Lets the game run for ms, idling the main looper. */
	public void idle(long ms) {
		long end = System.currentTimeMillis() + ms;
		do {
			// Runs the main looper's pending work, such as redraws posted by postInvalidate; the
			// game threads run meanwhile.
			shadowOf(Looper.getMainLooper()).idle();
			sleep(15);
		} while (System.currentTimeMillis() < end);
	}

	/** Runs the game until cond holds, failing after 20 s. */
	public void until(String what, BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 20000;
		while (!cond.getAsBoolean()) {
			// The time is checked only while cond fails, so a condition true at once never waits.
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			idle(20);
		}
	}

	public ICanvas shown() {
		// canvas has package access, so it is read by reflection.
		return get(IDisplay.INSTANCE, "canvas");
	}

	public void untilShown(ICanvas canvas) {
		until(canvas.getClass().getSimpleName(), () -> shown() == canvas);
	}

	/** A finger on the logical 800x480 point (x, y), held for some frames. */
	public void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		// Held for 150 ms so the display loop, at about 33 ms a frame, sees the finger over
		// several passes.
		idle(150);
		touch(MotionEvent.ACTION_UP, x, y);
		idle(150);
	}

	public void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		// Adding 0.5 centres the finger in the logical pixel. On a 1600-wide view, x 402 becomes
		// 804.8, and toPoint maps that back to 402.4, which truncates to 402.
		MotionEvent e = MotionEvent.obtain(now, now, action, (x + 0.5f) * ICanvas.system_w / 800,
				(y + 0.5f) * ICanvas.system_h / 480, 0);
		T.cv.dispatchTouchEvent(e);
		// The event goes back to the pool once dispatched.
		e.recycle();
	}

	/** Ends the display loop, as the app's exit does. */
	public void stop() {
		T.isAlive = false;
		// The 200 ms lets both loops see isAlive false and finish their pass.
		sleep(200);
	}

	public static void save(String file) throws Exception {
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality value is ignored.
			Pic.systemA.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// An interrupted wait fails the test.
			throw new AssertionError(e);
		}
	}
}
