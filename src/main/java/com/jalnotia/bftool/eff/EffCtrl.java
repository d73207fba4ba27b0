package com.jalnotia.bftool.eff;

import com.jalnotia.bftool.spx.SpxCtrl;

/**
 * Loads and frees the effect sheets, from the assets folder eff/id.
 */
public class EffCtrl extends SpxCtrl {
	public static EffCtrl effc = new EffCtrl();

	private EffCtrl() {
		// The constructor is private, so every effect shares this one loader's sheets.
		super("eff/");
	}
}
