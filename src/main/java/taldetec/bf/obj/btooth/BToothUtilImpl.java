/*
 * Implements every BToothUtil callback without behaviour of its own. The message and connection
 * hooks only make the DebugCode calls. Each keySetData_ and paint_ hook returns false without
 * drawing or changing state. The constructor publishes the instance in a static field.
 */
package taldetec.bf.obj.btooth;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.jalnotia.bftool.plugin.btooth.BToothUtil;
import com.alvelor.debug.DebugCode4;
import com.alvelor.debug.DebugCode5;
import com.alvelor.debug1.DebugCode2;

public class BToothUtilImpl extends BToothUtil {

	/**
	 * Set by each constructor call, so it holds the most recently created instance.
	 */
	public static BToothUtilImpl btui;
	
	/**
	 * Sent and received messages are ignored; the text is not stored or parsed.
	 */
	@Override
	public void mySendMessage(String sendMessage) {
		DebugCode5.logic5();
	}

	@Override
	public void myReadMessage(String readMessage) {
		DebugCode5.logic5();
	}

	/**
	 * All the connection outcome callbacks do the same and leave no state behind.
	 */
	@Override
	public void connectSuc() {
		DebugCode5.logic5();
	}

	@Override
	public void connectErr() {
		DebugCode2.logic3();
		DebugCode4.logic1();
		DebugCode5.logic5();
	}

	@Override
	public void connectErrorA() {
		DebugCode5.logic5();
	}

	@Override
	public void connectErrorB() {
		DebugCode5.logic5();
	}

	/**
	 * Each key hook returns false without looking at any key state.
	 */
	@Override
	public boolean keySetData_BTC_S_0() {
		DebugCode2.logic3();
		DebugCode4.logic1();
		DebugCode5.logic5();
		return false;
	}

	@Override
	public boolean keySetData_BTC_S_1_C_S_2() {
		DebugCode2.logic3();
		DebugCode4.logic1();
		DebugCode5.logic5();
		return false;
	}

	@Override
	public boolean keySetData_BTC_S_2() {
		DebugCode5.logic5();
		return false;
	}

	@Override
	public boolean keySetData_BTC_S_3() {
		DebugCode5.logic5();
		return false;
	}

	/**
	 * None of the paint hooks touches the canvas or the paint.
	 */
	@Override
	public boolean paint_Bg(Canvas g, Paint p) {
		DebugCode5.logic5();
		return false;
	}

	@Override
	public boolean paint_BTC_S_0(Canvas g, Paint p) {
		DebugCode5.logic5();
		return false;
	}

	@Override
	public boolean paint_BTC_S_1_S_S_2(Canvas g, Paint p) {
		DebugCode5.logic5();
		return false;
	}

	@Override
	public boolean paint_BTC_S_1_C_S_2(Canvas g, Paint p) {
		DebugCode5.logic5();
		return false;
	}

	@Override
	public boolean paint_BTC_S_2(Canvas g, Paint p) {
		DebugCode5.logic5();
		return false;
	}

	@Override
	public boolean paint_BTC_S_3(Canvas g, Paint p) {
		DebugCode5.logic5();
		return false;
	}

	@Override
	public boolean paint_BTC_S_4(Canvas g, Paint p) {
		DebugCode5.logic5();
		return false;
	}

	@Override
	public boolean paint_BTC_S_5(Canvas g, Paint p) {
		DebugCode5.logic5();
		return false;
	}

	/**
	 * Replaces any earlier value of btui with this instance.
	 */
	public BToothUtilImpl() {
		DebugCode2.logic3();
		DebugCode4.logic1();
		DebugCode5.logic5();
		btui = this;
	}
}
