/*
 * Runs the intro background animation through one shared instance. playBg resets it, and each
 * paint call draws image 10 by the current keyframe while image 11 fades in, then calls logic to
 * advance both. Once the last keyframe and full alpha are both reached, status 1 draws both images
 * still.
 */
package taldetec.bf.obj.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.jalnotia.bftool.T;
import com.jalnotia.bftool.pic.Pic;
import com.alvelor.debug.DebugCode4;
import com.alvelor.debug1.DebugCode3;

public class GameBg {

	private static GameBg bgPlay = null;

	/**
	 * Each row is one keyframe, and one row is used per 50 ms, so the 22 rows take about 1.1 s;
	 * the last row stays in use.
	 */
	private int[][] bgImg = {
		{731,25,50},
		{731,70,50},
		{731,170,50},
		{731,370,50},
		{731,360,48},
		{731,357,45},
		{731,355,40},
		{731,357,30},
		{731,360,15},
		{731,370,0},
		{731,365,2},
		{731,362,5},
		{731,360,2},
		{731,362,0},
		{731,365,2},
		{731,370,3},
		{731,368,2},
		{731,365,0},
		{731,368,1},
		{731,370,2},
		{731,370,1},
		{731,370,0}
	};

	private int bgIndex;
	private int alpha;
	private int status;
	private long bgTimeo;

	public void paint(Canvas g, Paint p) {
		DebugCode4.logic4();

		switch (status) {
		case 0:
			T.TP.paintImageRotate(g, p, Pic.imageSrcs(10), 658, 346, bgImg[bgIndex][2],
					bgImg[bgIndex][0],
					bgImg[bgIndex][1]);
			p.setAlpha(alpha);
			T.TP.paintImage(g, p, Pic.imageSrcs(11), 410, 430, 0);
			p.setAlpha(255);
			logic();
			break;
		case 1:
			T.TP.paintImage(g, p, Pic.imageSrcs(10), bgImg[bgIndex][0], bgImg[bgIndex][1], 8);
			T.TP.paintImage(g, p, Pic.imageSrcs(11), 410, 430, 0);
			break;
		}
	}

	private void logic() {
		DebugCode3.logic3();

		if(T.getTimec()-bgTimeo>50){
			bgTimeo = T.getTimec();
			bgIndex++;
			if(bgIndex>=bgImg.length){
				bgIndex = bgImg.length-1;
			}
		}
		// Alpha rises per paint call, not per timer: by ones up to 10, then 40, 70, 100, then by
		// 20 up to 200, then by 10 until it is clamped at 255.
		if(alpha<10){
			alpha++;
		}else if(alpha<100){
			alpha += 30;
		}else if(alpha<200){
			alpha += 20;
		}else{
			alpha += 10;
		}
		if(alpha>=255)alpha=255;
		// The static state starts only after both the motion and the fade have finished.
		if(alpha==255&&bgIndex==bgImg.length-1){
			status = 1;
		}
	}

	public int getStatus(){
		return status;
	}

	public void playBg(){
		DebugCode3.logic3();
		status = 0;
		bgIndex = 0;
		alpha = 0;
	}

	/**
	 * Creates the shared instance on the first call.
	 */
	public static GameBg getInitBgPlay() {
		if (bgPlay == null) {
			bgPlay = new GameBg();
		}
		return bgPlay;
	}
}
