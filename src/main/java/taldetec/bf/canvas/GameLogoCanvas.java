/*
 * A start-up screen that asks the player whether to turn sound on, then opens the game menu.
 * loadingData loads two PNG images through Pic and switches the screen into the sound-prompt
 * state. paint hands all drawing to ShareCtrl.sc.paintSound. keyAction reads the two touch buttons
 * and sets both sound flags from the choice. disingData releases the same image lists, so it
 * relies on loadingData having filled them.
 */
package taldetec.bf.canvas;

import android.graphics.Canvas;
import android.graphics.Paint;

import taldetec.bf.sound.MUAU;
import taldetec.bf.sound.MuAuPlayer;
import taldetec.bf.status.PS;
import taldetec.bf.tool.ShareCtrl;
import taldetec.bf.tool.UIB;

import com.jalnotia.bftool.i.ICanvas;
import com.jalnotia.bftool.pic.Pic;
import com.alvelor.debug.DebugCode4;
import com.alvelor.debug.DebugCode5;
import com.alvelor.debug1.DebugCode2;
import com.taldetec.chongjijiangsichao.BFFAActivity;

import java.util.ArrayList;

public class GameLogoCanvas extends ICanvas {
	public final String LOGKEY="GameLogoCanvas";
	/**
	 * Holds LOGO_PIC or LOGO_SOUND; only LOGO_SOUND is ever set here, by initData.
	 */
	public int logoStatus;
	public final int LOGO_PIC=0;
	public final int LOGO_SOUND=1;

	public GameLogoCanvas(){
		DebugCode2.logic3();
		DebugCode4.logic1();
		DebugCode5.logic5();
	}

	public void run(){
		DebugCode2.logic3();
		DebugCode4.logic1();
		DebugCode5.logic5();
		DebugCode2.logic3();
		DebugCode4.logic1();
		DebugCode5.logic5();
	}

	@Override
	public void runThread(){
		DebugCode5.logic5();
	}

	public void keyAction(){

		DebugCode5.logic5();
		switch(logoStatus){
			case LOGO_PIC:

			break;
			case LOGO_SOUND:
				// Button rectangles are set again on every call, before each button is hit-tested
				// against mPoint.
				UIB.uib.tbsl.setTBData(147, 415,100,100);
				UIB.uib.tbsr.setTBData(653,415, 100, 100);
				UIB.uib.tbsl.keyAction(mPoint);
				UIB.uib.tbsr.keyAction(mPoint);
				// A click is turned into a key code through keyPressIng, and isKeyPressed below
				// tests that same code.
				if(UIB.uib.tbsl.getTouchClick()){
					keyPressIng(32768);
				}
				if(UIB.uib.tbsr.getTouchClick()){
					keyPressIng(65536);
				}
				// Left button: both flags are set to true before audio data is loaded and music
				// and the sound effect start.
				if(isKeyPressed(32768)){
					PS.IS_SoundMU=true;
					PS.IS_SoundAU=true;

					MuAuPlayer.muaup.loadMAData();
					MuAuPlayer.muaup.mupStart();
					MuAuPlayer.muaup.aupStart(MUAU.AU_5);
					BFFAActivity.bffa.showGameMenuCanvas();
				}else if(isKeyPressed(65536)){
					MuAuPlayer.muaup.aupStart(MUAU.AU_5);
					PS.IS_SoundMU=false;
					PS.IS_SoundAU=false;
					BFFAActivity.bffa.showGameMenuCanvas();
				}
			break;
		}

	}

	private long logoTimeo;
	private int logoNumc=0;
	private int logoNumo=1;
	private int logoDelay=3000;

	private void initData(){
		DebugCode5.logic5();
		setLogoStatus(LOGO_SOUND);
	}

	/**
	 * For LOGO_PIC this also resets the counter and the timestamp; any other state only stores the
	 * value.
	 */
	private void setLogoStatus(int logoStatus){
		DebugCode5.logic5();
		this.logoStatus = logoStatus;
		switch(logoStatus){
			case LOGO_PIC:
				logoNumc=0;
				logoTimeo=0;
			break;
		}

	}

	public void paint(Canvas g , Paint p){
		DebugCode5.logic5();
		ShareCtrl.sc.paintSound(g, p);
	}
	private void paintDebug(Canvas g, Paint p){
		DebugCode5.logic5();
	}

	/**
	 * Image ids to load: PNG ids 22 and 23, and no JPG ids.
	 */
	private int[] imageNumsPNG = new int[]{22,23};
	private int[] imageNumsJPG = new int[0];
	private ArrayList<Integer> imageAsPNG = new ArrayList<Integer>();
	private ArrayList<Integer> imageAsJPG = new ArrayList<Integer>();
	public void loadingData(){
		DebugCode2.logic3();
		DebugCode4.logic1();
		DebugCode5.logic5();
		loadingImage();
		initData();
	}

	public void disingData(){
		DebugCode5.logic5();
		Pic.disImage(imageAsPNG, imageAsJPG);
	}

	private void loadingImage(){
		DebugCode2.logic3();
		DebugCode4.logic1();
		DebugCode5.logic5();
		// Clearing first keeps the ids from being added twice if loadingData runs again.
		imageAsPNG.clear();
		imageAsJPG.clear();
		for(int intTemp:imageNumsPNG){
			imageAsPNG.add(new Integer(intTemp));
		}
		for(int intTemp:imageNumsJPG){
			imageAsJPG.add(new Integer(intTemp));
		}
		Pic.loadImage(imageAsPNG, imageAsJPG);
	}
}
