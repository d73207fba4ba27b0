/*
 * A bomb sprite whose paintX runs a state machine each frame. Status 0 moves it from a random
 * point above the target to (x, y), with a speed that grows over time. Status 1 plays a bounce
 * from GameData.bomOff, and status 2 holds still. setStatus(3) plays a sound and places the
 * explosion effect; statuses 3 to 5 draw that effect until it ends, then status 4 is set. The
 * owner reads the status and drives the move from 2 to 3.
 */
package taldetec.bf.obj.eff;

import android.graphics.Canvas;
import android.graphics.Paint;

import taldetec.bf.sound.MUAU;
import taldetec.bf.sound.MuAuPlayer;
import taldetec.bf.tool.GameData;

import com.jalnotia.bftool.T;
import com.jalnotia.bftool.pic.Pic;
import com.jalnotia.bftool.spx.SpxUtil;
import com.alvelor.debug.DebugCode4;
import com.alvelor.debug.DebugCode5;

public class BombSpx extends SpxUtil {

	private int bombIndex;
	private long bombTimeo;
	private int status;
	private EffSpx eff = new EffSpx();
	public int curX, curY;
	private int x, xSped;
	private int y, ySped;
	/**
	 * Static, so it is shared: each new bomb overwrites it with the next GameData.ID value.
	 */
	public static int ID;

	@Override
	public void runX(Object str) {
		DebugCode5.logic5();
	}

	@Override
	public void runThreadX() {
		DebugCode4.logic4();
	}

	@Override
	public void keyActionX() {

	}

	@Override
	public void runX() {
		DebugCode4.logic4();
	}

	public int getStatus() {
		DebugCode4.logic4();
		DebugCode4.logic4();
		return status;
	}

	@Override
	public boolean equals(Object str) {
		return super.equals(str);
	}

	public void setStatus(int status) {
		this.status = status;
		switch (status) {
		case 3:
			MuAuPlayer.muaup.aupStart(MUAU.AU_1);
			eff.setAbsXY(curX, curY);
			break;
		}
	}

	public void updateX(int rate) {
		DebugCode5.logic5();
		curX += rate;
		// Only a bomb that has not yet exploded is marked finished once it scrolls past -100.
		if (curX < -100) {
			switch (status) {
			case 0:
			case 1:
			case 2:
				status = 4;
				break;
			}
		}
	}

	@Override
	public void paint(Canvas g, Paint p) {
		DebugCode5.logic5();
		paintX(g, p);
	}

	@Override
	public void paintX(Canvas g, Paint p) {
		DebugCode5.logic5();
		switch (status) {
		case 0:
			// Each axis steps toward its target and snaps onto it when it would overshoot, e.g.
			// curX 400, x 310 and xSped 6 give 394, and later steps clamp to 310.
			if (curX > x) {
				curX -= xSped;
				if (curX <= x) {
					curX = x;
				}
			} else if (curX < x) {
				curX += xSped;
				if (curX >= x) {
					curX = x;
				}
			}
			if (curY > y) {
				curY -= ySped;
				if (curY <= y) {
					curY = y;
				}
			} else if (curY < y) {
				curY += ySped;
				if (curY >= y) {
					curY = y;
				}
			}
			// Every 50 ms both speeds rise by 10 (6, 16, 26, ...), so the fall speeds up.
			if (T.getTimec() - bombTimeo > 50) {
				bombTimeo = T.getTimec();
				xSped += 10;
				ySped += 10;
			}
			// Only when both axes have snapped does the bounce start.
			if (curX == x && curY == y) {
				status = 1;
			}
			T.TP.paintImage(g, p, Pic.imageSrcs(32), curX, curY, 0);
			break;
		case 1:
			T.TP.paintImage(g, p, Pic.imageSrcs(32), curX, curY
					+ GameData.bomOff[bombIndex], 0);
			// Each offset is shown for about 50 ms; after the last one the index goes back to 0
			// and the bomb comes to rest.
			if (T.getTimec() - bombTimeo > 50) {
				bombTimeo = T.getTimec();
				bombIndex += 1;
				if (bombIndex >= GameData.bomOff.length) {
					bombIndex = 0;
					status = 2;
				}
			}
			break;
		case 2:
			T.TP.paintImage(g, p, Pic.imageSrcs(32), curX, curY, 0);
			break;
		case 3:
		case 4:
		case 5:
			// Status 4 is the finished mark that the owner waits for before it removes the bomb.
			if (eff.actionFrameo) {
				status = 4;
			}
			eff.paintX(g, p);
			break;
		}
	}

	public BombSpx(int x, int y) {
		DebugCode5.logic5();
		ID = GameData.ID++;
		this.x = x;
		this.xSped = 6;
		this.y = y;
		this.ySped = 6;
		// The start point is scattered around the target x and at a negative y, so the bomb enters
		// from above.
		this.curX = T.getRandom(x - 50, x + 60);
		this.curY = T.getRandom(-60, -100);
		eff.setActionStatus(1, true);
	}
}
