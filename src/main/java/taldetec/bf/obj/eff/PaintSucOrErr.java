/*
 * The success or failure result screen, shared as a singleton. play(type) starts it. Status 1
 * steps through the imgZoom keyframes of image 5 every 50 ms. It then drops four BombSpx, one for
 * each info panel. As each bomb explodes its panel i starts to draw, and the bomb is removed at
 * status 4. When no bomb is left, status 3 draws all four panels steadily.
 */
package taldetec.bf.obj.eff;

import android.graphics.Canvas;
import android.graphics.Paint;

import taldetec.bf.canvas.dConfig;
import taldetec.bf.tool.LayerData;
import taldetec.bf.tool.ShareCtrl;

import com.jalnotia.bftool.T;
import com.jalnotia.bftool.pic.Pic;

import java.util.TreeMap;

public class PaintSucOrErr {

	public static PaintSucOrErr s = new PaintSucOrErr();
	private int imgIndex;
	private long imgTimeo;
	private int status;
	private int roteNum;
	private int type;// type:0成功，type:1失败
	/**
	 * Each row is {x, y, width, height}. The first three rows are drawn scaled. Rows with width
	 * 606 are drawn unscaled with anchor 7, and their small position changes make the image shake.
	 */
	private int[][] imgZoom = { { 743, -137, 297, 168 }, { 565, -81, 358, 200 },
			{ 377, -2, 424, 246 }, { 97, 426, 606, 370 },
			{ 92, 421, 606, 370 }, { 89, 419, 606, 370 },
			{ 92, 421, 606, 370 }, { 97, 426, 606, 370 },
			{ 94, 423, 606, 370 }, { 97, 426, 606, 370 } };
	private long roteTimeo;
	/**
	 * Keyed 0 to 3 by panel index; a missing key means that panel's bomb is gone.
	 */
	private TreeMap<Integer, BombSpx> bombs = new TreeMap<Integer, BombSpx>();

	public void paint(Canvas g, Paint p) {
		switch (status) {
		case 1:
			ShareCtrl.sc.paintB(g, p);
			switch (imgZoom[imgIndex][2]) {
			case 606:
				T.TP.paintImage(g, p, Pic.imageSrcs(5),
						imgZoom[imgIndex][0], imgZoom[imgIndex][1], 7);
				break;
			default:
				T.TP.paintImageZoom(g, p, Pic.imageSrcs(5),
						imgZoom[imgIndex][0], imgZoom[imgIndex][1],
						imgZoom[imgIndex][2], imgZoom[imgIndex][3]);
				break;
			}
			if (T.getTimec() - imgTimeo > 50) {
				imgTimeo = T.getTimec();
				imgIndex++;
				// After ten rows, about 500 ms, the image settles and the bombs are created at
				// fixed points.
				if (imgIndex >= imgZoom.length) {
					imgIndex = 0;
					status = 2;
					bombs.put(0, new BombSpx(310, 120));
					bombs.put(1, new BombSpx(160, 400));
					bombs.put(2, new BombSpx(630, 384));
					bombs.put(3, new BombSpx(378, 250));
				}
			}
			break;
		case 2:
			ShareCtrl.sc.paintB(g, p);
			T.TP.paintImage(g, p, Pic.imageSrcs(5), 97, 426, 7);
			boolean hasBomb = false;
			// hasBomb stays false only when every key is gone. The last removal happens during
			// this pass, so status 3 follows on the next frame.
			for (int i = 0; i < 4; i++) {
				BombSpx bs = bombs.get(i);
				if (bs != null) {
					hasBomb = true;
					switch (bs.getStatus()) {
					case 0:
					case 1:
						bs.paint(g, p);
						break;
					// A bomb that comes to rest is exploded on that same frame, so the rest status
					// lasts a single frame.
					case 2:
						bs.setStatus(3);
						bs.paint(g, p);
						break;
					case 3:
						// From the explosion on, the bomb's panel is drawn beneath the effect.
						paintInfo(g, p, i);
						bs.paint(g, p);
						break;
					case 4:
						paintInfo(g, p, i);
						bs.paint(g, p);
						bombs.remove(i);
						break;
					}
				} else {
					paintInfo(g, p, i);
				}
			}
			if (!hasBomb) {
				status = 3;
			}
			break;
		case 3:
			ShareCtrl.sc.paintB(g, p);
			T.TP.paintImage(g, p, Pic.imageSrcs(5), 97, 426, 7);
			for (int i = 0; i < 4; i++) {
				paintInfo(g, p, i);
			}
			break;
		}
	}

	private void paintInfo(Canvas g, Paint p, int i) {
		switch (i) {
		case 0:
			switch (type) {
			case 0:
				T.TP.paintImageRotate(g, p, Pic.imageSrcs(40), 200,
						200, roteNum, dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF);
				if (T.getTimec() - roteTimeo > 50) {
					roteTimeo = T.getTimec();
					// Turns 20 degrees every 50 ms and wraps only above 360, e.g. 340 goes to 360,
					// then 380 becomes 20.
					roteNum += 20;
					if (roteNum > 360) {
						roteNum -= 360;
					}
				}
				T.TP.paintImage(g, p, Pic.imageSrcs(35), 390, 81, 0);
				break;
			case 1:
				T.TP.paintImage(g, p, Pic.imageSrcs(36), 390, 81, 0);
				break;
			}
			break;
		case 1:
			T.TP.paintImage(g, p, Pic.imageSrcs(37), 390, 240, 0);
			T.TP.paintNumberX(g, p, Pic.imageSrcs(38),
					LayerData.getNum, 426, 206, 0, 0);
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(46), 480, 280,
					LayerData.getLevel, 6, 0);
			break;
		case 2:
			T.TP.paintImage(g, p, Pic.imageSrcs(7), 141, 395, 0);
			break;
		case 3:
			switch (type) {
			case 0:
				T.TP.paintImage(g, p, Pic.imageSrcs(39), 630, 395, 0);
				break;
			case 1:
				T.TP.paintImage(g, p, Pic.imageSrcs(42), 630, 395, 0);
				break;
			}
			break;
		}
	}

	/**
	 * Restarting drops any bombs still on screen; roteNum is kept, so the spin continues from its
	 * last angle.
	 */
	public void play(int type) {
		this.type = type;
		status = 1;
		imgIndex = 0;
		bombs.clear();
	}

}
