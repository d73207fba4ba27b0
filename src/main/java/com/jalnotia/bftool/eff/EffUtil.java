package com.jalnotia.bftool.eff;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.jalnotia.bftool.spx.SpxUtil;

/**
 * An effect of EffCtrl's sheets, drawn centred on absX/absY.
 */
public abstract class EffUtil extends SpxUtil {
	/**
	 * once: played once, then actionFrameo is set; else looped.
	 */
	public void setActionStatus(int action, boolean once) {
		// 1 plays the action once and 0 loops it, as SpxUtil counts times.
		setActionStatus(action, once ? 1 : 0);
	}

	@Override
	public void paintX(Canvas g, Paint p) {
		// Anchor 0 centres the frame, where sprites use bottom-centre.
		paintFrame(g, p, EffCtrl.effc, 0);
	}
}
