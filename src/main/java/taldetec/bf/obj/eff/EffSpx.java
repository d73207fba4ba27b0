/*
 * Makes EffUtil usable as a standalone visible effect, with a paint overload that moves it to a
 * given point before drawing it.
 */
package taldetec.bf.obj.eff;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.jalnotia.bftool.eff.EffUtil;
import com.alvelor.debug.DebugCode4;

public class EffSpx extends EffUtil {

	@Override
	public void runX(Object str) {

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

	public void paintX(Canvas g, Paint p, int x, int y) {
		absX = x;
		absY = y;
		super.paintX(g, p);
	}

	public EffSpx() {
		visible = true;
	}

}
