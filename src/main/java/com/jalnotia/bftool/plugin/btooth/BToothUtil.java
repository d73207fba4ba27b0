/*
 * Declares the callbacks of a two-player Bluetooth game: message sending and reading, connection
 * outcomes, key handling and painting for each connection state named by the BTC_S suffixes. Every
 * method is abstract, so a subclass supplies all the behaviour.
 */
package com.jalnotia.bftool.plugin.btooth;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * The hooks of a two-player Bluetooth game: messages, connection results, key setting and the
 * painting of each connection screen.
 */
public abstract class BToothUtil {
	/**
	 * The message is passed as one whole string.
	 */
	public abstract void mySendMessage(String sendMessage);

	public abstract void myReadMessage(String readMessage);

	public abstract void connectSuc();

	public abstract void connectErr();

	public abstract void connectErrorA();

	public abstract void connectErrorB();

	public abstract boolean keySetData_BTC_S_0();

	public abstract boolean keySetData_BTC_S_1_C_S_2();

	public abstract boolean keySetData_BTC_S_2();

	public abstract boolean keySetData_BTC_S_3();

	/**
	 * Each painter receives the caller's Canvas and Paint.
	 */
	public abstract boolean paint_Bg(Canvas g, Paint p);

	public abstract boolean paint_BTC_S_0(Canvas g, Paint p);

	public abstract boolean paint_BTC_S_1_S_S_2(Canvas g, Paint p);

	public abstract boolean paint_BTC_S_1_C_S_2(Canvas g, Paint p);

	public abstract boolean paint_BTC_S_2(Canvas g, Paint p);

	public abstract boolean paint_BTC_S_3(Canvas g, Paint p);

	public abstract boolean paint_BTC_S_4(Canvas g, Paint p);

	public abstract boolean paint_BTC_S_5(Canvas g, Paint p);
}
