/*
 * Shows the shared back buffer and records where fingers are. onSizeChanged stores the view size
 * in ICanvas.system_w and system_h, which toPoint needs to scale a raw touch into the w_fixed x
 * h_fixed space when T.isAdaTouchPoint is set. Touch events update ICanvas.mPoint under its lock,
 * the same lock IDisplay holds while a canvas runs, so a frame never sees a half-applied event.
 */
package com.jalnotia.bftool.plugin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.jalnotia.bftool.T;
import com.jalnotia.bftool.i.ICanvas;
import com.jalnotia.bftool.pic.Pic;

/**
 * Shows Pic.systemA scaled to the view, and keeps ICanvas.mPoint: the touches now down.
 */
public class CanvasView extends View {
	/**
	 * Reused by every onDraw.
	 */
	private final Rect dst = new Rect();

	public CanvasView(Context context) {
		super(context);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		ICanvas.system_w = w;
		ICanvas.system_h = h;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (Pic.systemA != null) {
			dst.set(0, 0, getWidth(), getHeight());
			// The whole back buffer is stretched to fill the view.
			canvas.drawBitmap(Pic.systemA, null, dst, null);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		synchronized (ICanvas.mPoint) {
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				// a new Point for each touch: buttons tell touches apart by it
				int i = event.getActionIndex();
				ICanvas.mPoint.put(event.getPointerId(i), toPoint(event, i, new Point()));
				break;
			case MotionEvent.ACTION_MOVE:
				// A move event reports every pointer; the existing Point is updated in place, so
				// buttons that track touches by identity do not take a move for a new touch.
				for (int j = 0; j < event.getPointerCount(); j++) {
					Point pt = ICanvas.mPoint.get(event.getPointerId(j));
					ICanvas.mPoint.put(event.getPointerId(j), toPoint(event, j, pt == null ? new Point() : pt));
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				ICanvas.mPoint.remove(event.getPointerId(event.getActionIndex()));
				break;
			case MotionEvent.ACTION_CANCEL:
				ICanvas.mPoint.clear();
				break;
			}
		}
		// Returning true keeps the following move and up events coming to this view.
		return true;
	}

	private Point toPoint(MotionEvent event, int index, Point pt) {
		float x = event.getX(index), y = event.getY(index);
		if (T.isAdaTouchPoint) {
			// Example: a 1600-wide view with w_fixed 800 maps a raw x of 1000 to 500.
			x = x * ICanvas.w_fixed / ICanvas.system_w;
			y = y * ICanvas.h_fixed / ICanvas.system_h;
		}
		pt.set((int) x, (int) y);
		return pt;
	}
}
