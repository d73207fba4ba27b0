package taldetec.bf.tool;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.jalnotia.bftool.T;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.TreeMap;

/**
 * The touch buttons that the screens share; each screen sets a button's area before it asks it.
 */
public class UIB {
	public static UIB uib = new UIB();
	/**
	 * initButn replaces these objects; code that kept an old reference keeps the old button.
	 */
	public TouchButton tbsl, tbsr, tb_l, tb_r, tb_s, tb_d, tb_u;

	public UIB() {
		initButn();
	}

	/**
	 * Resets every button.
	 */
	public void initButn() {
		tbsl = new TouchButton();
		tbsr = new TouchButton();
		tb_l = new TouchButton();
		tb_r = new TouchButton();
		tb_s = new TouchButton();
		tb_d = new TouchButton();
		tb_u = new TouchButton();
	}

	/**
	 * A touch area that clicks once for each touch that lands in it.
	 */
	public static class TouchButton {
		private int x, y, w, h;
		private boolean isClick;
		/** The touches seen at the last keyAction, by identity: a new touch is a new Point. */
		private final Set<Point> seen = Collections.newSetFromMap(new IdentityHashMap<Point, Boolean>());

		/**
		 * The area, centred on (cx, cy).
		 */
		public void setTBData(int cx, int cy, int w, int h) {
			// Integer halves: with w 120 and cx 60 the area runs from x 0 to 120.
			this.x = cx - w / 2;
			this.y = cy - h / 2;
			this.w = w;
			this.h = h;
		}

		public void keyAction(TreeMap<Integer, Point> mPoint) {
			for (Point p : mPoint.values()) {
				// Each touch is a 1 x 1 rectangle. Only touches not seen at the last call click,
				// so a held finger clicks once.
				if (!seen.contains(p) && T.TM.intersectRectWithRect(x, y, w, h, p.x, p.y, 1, 1)) {
					isClick = true;
				}
			}
			seen.clear();
			// A lifted finger drops out here, so its next touch clicks again.
			seen.addAll(mPoint.values());
		}

		/**
		 * Hands a click over once.
		 */
		public boolean getTouchClick() {
			boolean click = isClick;
			isClick = false;
			return click;
		}

		public void paintDebug(Canvas g, Paint p) {
			if (T.isDebug) {
				// Leaves p filled afterwards, whatever style it had before.
				p.setStyle(Paint.Style.STROKE);
				g.drawRect(x, y, x + w, y + h, p);
				p.setStyle(Paint.Style.FILL);
			}
		}
	}
}
