package com.jalnotia.bftool.i;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.jalnotia.bftool.T;
import com.jalnotia.bftool.pic.Pic;

/**
 * The game loop: while T.isAlive, each frame runs the current canvas, hands it the keys, paints
 * it over black into Pic.systemA and redraws the view; a second loop calls runThread.
 */
public class IDisplay {
	public static final IDisplay INSTANCE = new IDisplay();
	/**
	 * Volatile: show() may run on any thread, and both loops read it.
	 */
	volatile ICanvas canvas;
	/** Kept for good: canvases may keep the Canvas they are given. */
	private final Canvas g = new Canvas();
	private final Paint p = new Paint();
	private int frameDelay = 33;

	public void setFPS(int fps) {
		// fps must be positive; the division is integral, so 30 fps gives 33 ms.
		frameDelay = 1000 / fps;
	}

	public void init() {
		// Pic.systemA must exist before init; every frame paints into it.
		g.setBitmap(Pic.systemA);
		new Thread(new Runnable() {
			public void run() {
				while (T.isAlive) {
					long start = T.getTimec();
					frame();
					// Taking off the frame's own time makes frames start every frameDelay ms; a
					// late frame gets the 1 ms floor in pause.
					pause(frameDelay - (T.getTimec() - start));
				}
			}
		}, "IDisplay").start();
		new Thread(new Runnable() {
			public void run() {
				while (T.isAlive) {
					ICanvas c = canvas;
					if (c != null) {
						c.runThread();
					}
					pause(frameDelay);
				}
			}
		}, "IDisplay-runThread").start();
	}

	private void frame() {
		ICanvas c = canvas;
		if (c == null) {
			return;
		}
		// The lock stops CanvasView from changing the touches while run and keyAction read them.
		synchronized (ICanvas.mPoint) {
			c.run();
			c.keyAction();
			c.clearKey();
		}
		// keyAction may have switched screens
		c = canvas;
		// restoreToCount undoes any save or transform a paint left open, so the next frame starts
		// clean.
		int save = g.save();
		g.drawColor(Color.BLACK);
		c.paint(g, p);
		g.restoreToCount(save);
		if (T.cv != null) {
			// postInvalidate, because this is not the UI thread.
			T.cv.postInvalidate();
		}
	}

	private static void pause(long ms) {
		try {
			// At least 1 ms even when behind, so other threads get to run; Thread.sleep throws on
			// a negative time.
			Thread.sleep(Math.max(1, ms));
		} catch (InterruptedException e) {
			// Keeps the interrupt flag; the loop goes on while T.isAlive holds.
			Thread.currentThread().interrupt();
		}
	}
}
