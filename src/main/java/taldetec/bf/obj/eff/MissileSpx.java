/*
 * A missile effect. playMissile shows a two-frame looping image at the screen centre. setPosition
 * drops the missile from y -100 toward the target with a speed that grows, plays AU_3 and prepares
 * the explosion effect there. Once it lands, the effect plays and status 3 is set, after which
 * paint draws nothing.
 */
package taldetec.bf.obj.eff;

import android.graphics.Canvas;
import android.graphics.Paint;

import taldetec.bf.canvas.dConfig;
import taldetec.bf.sound.MUAU;
import taldetec.bf.sound.MuAuPlayer;

import com.jalnotia.bftool.T;
import com.jalnotia.bftool.pic.Pic;
import com.alvelor.debug.DebugCode4;

public class MissileSpx {

	private long missileTimeo;
	private int status;
	private EffSpx eff = new EffSpx();
	private int x;
	public int curX;
	private int y;
	public int curY;
	private int ySped;
	private int frame;

	public void playMissile() {
		DebugCode4.logic4();
		x = dConfig.S_WIDTH_HALF;
		y = dConfig.S_HEIGHT_HALF;
		status = 0;
	}

	public void setPosition(int x, int y) {
		ySped = 6;
		this.x = x;
		this.y = y;
		curX = this.x;
		// Starts at -100, so with a target on screen only the downward branch below runs.
		curY = -100;
		eff.setAbsXY(x, y);
		eff.setActionStatus(0, true);
		status = 1;
		MuAuPlayer.muaup.aupStart(MUAU.AU_3);
	}

	public int getStatus() {
		DebugCode4.logic4();
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public MissileSpx() {
		DebugCode4.logic4();
		x = dConfig.S_WIDTH_HALF;
		y = dConfig.S_HEIGHT_HALF;
	}

	public void paint(Canvas g, Paint p) {
		switch (status) {
		case 0:
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(56), x, y,
					frame, 2, 0);
			if (T.getTimec() - missileTimeo > 100) {
				missileTimeo = T.getTimec();
				frame += 1;
				// Toggles between frames 0 and 1 every 100 ms.
				if (frame > 1) {

					frame = 0;
				}
			}
			break;
		case 1:
			T.TP.paintImage(g, p, Pic.imageSrcs(57), curX, curY, 0);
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
			// The speed rises by 10 every 50 ms, e.g. 6, 16, 26; with y 240 the missile reaches
			// the target within a few hundred ms and snaps to it.
			if (T.getTimec() - missileTimeo > 50) {
				missileTimeo = T.getTimec();
				ySped += 10;
			}
			if (curY == y) {
				status = 2;
			}
			break;
		case 2:
		case 4:
			eff.paintX(g, p);
			// Status 3 stops painting once the effect reports its last frame.
			if (eff.actionFrameo) {
				status = 3;
			}
			break;
		}
	}
}
