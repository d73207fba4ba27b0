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
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Runs the game in Robolectric as its host does: BFFAActivity started and shown, the display loop
 * running on its own threads, the main looper idled, touches dispatched to T.cv.
 */
public class GameHost {
	public final BFFAActivity activity;

	public GameHost() {
		// the host knows nothing of the raw sounds: it is told that they play
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		activity = Robolectric.buildActivity(BFFAActivity.class).create().start().resume().visible().get();
	}

	/** Lets the game run for ms, idling the main looper. */
	public void idle(long ms) {
		long end = System.currentTimeMillis() + ms;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			sleep(15);
		} while (System.currentTimeMillis() < end);
	}

	/** Runs the game until cond holds, failing after 20 s. */
	public void until(String what, BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 20000;
		while (!cond.getAsBoolean()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			idle(20);
		}
	}

	public ICanvas shown() {
		try {
			Field f = IDisplay.class.getDeclaredField("canvas");
			f.setAccessible(true);
			return (ICanvas) f.get(IDisplay.INSTANCE);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	public void untilShown(ICanvas canvas) {
		until(canvas.getClass().getSimpleName(), () -> shown() == canvas);
	}

	/** A finger on the logical 800x480 point (x, y), held for some frames. */
	public void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		idle(150);
		touch(MotionEvent.ACTION_UP, x, y);
		idle(150);
	}

	public void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, (x + 0.5f) * ICanvas.system_w / 800,
				(y + 0.5f) * ICanvas.system_h / 480, 0);
		T.cv.dispatchTouchEvent(e);
		e.recycle();
	}

	/** Ends the display loop, as the app's exit does. */
	public void stop() {
		T.isAlive = false;
		sleep(200);
	}

	public static void save(String file) throws Exception {
		try (FileOutputStream out = new FileOutputStream(file)) {
			Pic.systemA.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}
}
