package com.jalnotia.bftool.spx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.jalnotia.bftool.T;

/**
 * An animated sprite: sheet actionDatIndex of SpxCtrl, action actionStatus, drawn with its feet
 * at absX/absY and mirrored in direction 1. Frames step every actionDelay ms.
 */
public abstract class SpxUtil {
	public int absX, absY;
	public int actionDatIndex, actionStatus, actionDirect, actionDirNum, actionWait;
	public int actionDelay = 100;
	public boolean visible;
	/** True once a play-once action has shown its last frame. */
	public boolean actionFrameo;
	public int[][] actionCollis;
	private int frame, playTimes;
	private long frameTimeo;

	public void setAbsXY(int x, int y) {
		absX = x;
		absY = y;
	}

	public void setActionDirect(int actionDirect) {
		this.actionDirect = actionDirect;
	}

	/**
	 * times: how often the action plays before it stays on its last frame; 0 loops it.
	 */
	public void setActionStatus(int action, int times) {
		actionStatus = action;
		playTimes = times;
		// The new action starts at frame 0 and waits a full actionDelay before its first step.
		frame = 0;
		actionFrameo = false;
		frameTimeo = T.getTimec();
	}

	public void paint(Canvas g, Paint p) {
		paintX(g, p);
	}

	public void paintX(Canvas g, Paint p) {
		paintFrame(g, p, SpxCtrl.sc, 2);
	}

	/**
	 * Draws the current frame from ctrl's sheets at the anchor, then steps the frame.
	 */
	protected void paintFrame(Canvas g, Paint p, SpxCtrl ctrl, int anchor) {
		Bitmap[] actions = ctrl.sheets.get(actionDatIndex);
		// Nothing is drawn while invisible, unloaded or past the action pictures, and the frame
		// does not step then either.
		if (!visible || actions == null || actionStatus >= actions.length || actions[actionStatus] == null) {
			return;
		}
		Bitmap sheet = actions[actionStatus];
		// Square frames: a sheet 400 wide and 100 high holds 4.
		int frames = sheet.getWidth() / sheet.getHeight();
		g.save();
		if (actionDirect == 1) {
			// Mirrors about the vertical line through absX, so the sprite turns in place.
			g.scale(-1, 1, absX, absY);
		}
		T.TP.paintImageX_FV(g, p, sheet, absX, absY, frame, frames, anchor);
		g.restore();
		// Frames step only while painted, and at most one frame per paint however late it is.
		if (!actionFrameo && T.getTimec() - frameTimeo >= actionDelay) {
			frameTimeo = T.getTimec();
			if (++frame == frames) {
				// With times 2 the first pass wraps to frame 0 and the second stays on the last
				// frame. times 0 never ends, since playTimes > 0 fails.
				if (playTimes > 0 && --playTimes == 0) {
					frame = frames - 1;
					actionFrameo = true;
				} else {
					frame = 0;
				}
			}
		}
	}

	public abstract void runX(Object obj);

	public abstract void runX();

	public abstract void runThreadX();

	public abstract void keyActionX();
}
