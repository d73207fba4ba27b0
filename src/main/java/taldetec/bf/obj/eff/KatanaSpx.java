/*
 * A sword effect with two phases. playKatana centres it and pulses its alpha. setPosition moves
 * it, plays AU_2 and plays a 5-frame strip, then stops at status 3, where paint draws nothing.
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

public class KatanaSpx {

	/**
	 * The alpha only starts at full opacity after playKatana; the constructor leaves it at 0.
	 */
	private int alpha;
	private long katanaTimeo;
	private int status;
	public int x;
	public int y;
	private int frame;

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
		status = 2;
		MuAuPlayer.muaup.aupStart(MUAU.AU_2);
	}

	public void playKatana() {
		DebugCode4.logic4();
		status = 0;
		frame = 0;
		x = dConfig.S_WIDTH_HALF;
		y = dConfig.S_HEIGHT_HALF;
		alpha = 255;
	}

	public int getStatus() {
		DebugCode4.logic4();
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void paint(Canvas g, Paint p) {
		switch (status) {
		case 0:
			p.setAlpha(alpha);
			T.TP.paintImage(g, p, Pic.imageSrcs(58), x, y, 0);
			p.setAlpha(255);
			if (T.getTimec() - katanaTimeo > 50) {
				katanaTimeo = T.getTimec();
				// Fades 10 every 50 ms, e.g. 255, 245, ..., 205, 195; at 200 or below it turns to
				// brightening.
				alpha -= 10;
				if (alpha <= 200) {

					status = 1;
				}
			}
			break;
		case 1:
			p.setAlpha(alpha);
			T.TP.paintImage(g, p, Pic.imageSrcs(58), x, y, 0);
			p.setAlpha(255);
			if (T.getTimec() - katanaTimeo > 50) {
				katanaTimeo = T.getTimec();
				// Brightens back by 10 per step until it reaches 255, then fades again, so the
				// pulse repeats until setPosition.
				alpha += 10;
				if (alpha >= 255) {

					status = 0;
				}
			}
			break;
		case 2:
		case 4:
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(59), x, y,
					frame, 5, 0);
			if (T.getTimec() - katanaTimeo > 100) {
				katanaTimeo = T.getTimec();
				// Frames 0 to 4 are each shown for about 100 ms. frame is reset only by
				// playKatana, so setPosition alone does not restart the strip.
				frame += 1;
				if (frame > 4) {
					status = 3;
				}
			}
			break;
		}
	}

	public KatanaSpx() {
		DebugCode4.logic4();
		x = dConfig.S_WIDTH_HALF;
		y = dConfig.S_HEIGHT_HALF;
	}

}
