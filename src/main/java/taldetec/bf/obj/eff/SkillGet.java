/*
 * Plays a pop-up animation of one image at screen centre. playTheGet resets the state, and each
 * later paint call draws one frame: status 0 grows and fades the image in, status 1 holds it at
 * full size for 500 ms, and status 2 keeps drawing it. Callers poll getStatus to learn when status
 * 2 is reached.
 */
package taldetec.bf.obj.eff;

import android.graphics.Canvas;
import android.graphics.Paint;

import taldetec.bf.canvas.dConfig;
import taldetec.bf.tool.ShareCtrl;

import com.jalnotia.bftool.T;
import com.jalnotia.bftool.pic.Pic;
import com.alvelor.debug.DebugCode4;

public class SkillGet {
	public static SkillGet sg = new SkillGet();
	/**imgs table*/
	private int[] imgIndexes = {
		60,
		61,
	};

	private int status;
	private long playTimeo;
	private int index;
	private int sped;
	private int width;
	private int alpha;

	/**
	 * idx must be 0 or 1, since it indexes the two-entry image table.
	 */
	public void playTheGet(int idx){
		index = idx;
		width = 70;
		alpha = 150;
		status = 0;
		sped = 5;
	}

	public int getStatus(){
		DebugCode4.logic4();
		return status;
	}

	public void paint(Canvas g,Paint p) {
		ShareCtrl.sc.paintB(g, p);
		int imgIndex = 0;
		switch (status) {
		case 0:
			p.setAlpha(alpha);
			// Keeps the 175:185 shape of the full image; width 70 gives height 74.
			int height = width * 185 / 175;
			T.TP.paintImageZoom(g, p, Pic.imageSrcs(imgIndexes[index]), dConfig.S_WIDTH_HALF - width / 2, dConfig.S_HEIGHT_HALF - height / 2, width, height);
			p.setAlpha(255);
			// Each 50 ms step speeds growth by 3, so the widths run 75, 83, 94, 108, 125, 145,
			// 168, 194, and the eighth step reaches 175.
			if(T.getTimec() -playTimeo >50){
				alpha+=sped;
				width+=sped;
				sped+=3;
				if(width>=175){
					status = 1;
				}
				playTimeo = T.getTimec();
			}
			break;
		case 1:
			imgIndex = imgIndexes[index];
			T.TP.paintImage(g, p, Pic.imageSrcs(imgIndex), dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF, 0);
			// After a 500 ms hold it moves to the end state that callers wait for.
			if(T.getTimec() -playTimeo >500){
				playTimeo = T.getTimec();
				status = 2;
			}
			break;
		case 2://end
			imgIndex = imgIndexes[index];
			T.TP.paintImage(g, p, Pic.imageSrcs(imgIndex), dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF, 0);
			break;
		}
	}
}
