/*
 * Drives one game screen through a story intro, a scrolling tech panel, an animated "open"
 * transition and the level itself. Play inside the level moves between playing, win, loss and
 * pause. Phase values sit in static GS fields and in this object's own fields; touch handling in
 * keyAction and frame ticks in paint change them through setGameStatus, setGameIngStatus and
 * setGamePauseStatus. loadingData must run before anything else, since it creates gameLayer.
 * runThread does the slow gameLayer.initData work whenever loadData is 1, and the screens wait for
 * loadData 2 before letting the player advance.
 */
package taldetec.bf.canvas;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import taldetec.bf.obj.eff.PaintSucOrErr;
import taldetec.bf.obj.eff.SkillGet;
import taldetec.bf.obj.ui.GameBg;
import taldetec.bf.obj.ui.GameLayer;
import taldetec.bf.sound.MUAU;
import taldetec.bf.sound.MuAuPlayer;
import taldetec.bf.status.GS;
import taldetec.bf.status.PS;
import taldetec.bf.tool.GameData;
import taldetec.bf.tool.LayerData;
import taldetec.bf.tool.ShareCtrl;
import taldetec.bf.tool.UIB;

import com.jalnotia.bftool.T;
import com.jalnotia.bftool.eff.EffCtrl;
import com.jalnotia.bftool.i.ICanvas;
import com.jalnotia.bftool.pic.Pic;
import com.jalnotia.bftool.spx.SpxCtrl;
import com.alvelor.debug.DebugCode5;
import com.taldetec.chongjijiangsichao.BFFAActivity;

import java.util.ArrayList;

public class GameCanvas extends ICanvas {

	public final String LOGKEY = "GameCanvas";

	private GameLayer gameLayer;

	/**
	 * 1 means gameLayer.initData still has to run on runThread; 2 means it has run and the
	 * continue buttons are live.
	 */
	private int loadData;

	/**
	 * Image indices that loadingImage copies into imageAsPNG for loading and that disingData later
	 * releases.
	 */
	private int[] imageNumsPNG = new int[] { 6, 10, 11, 17, 18, 21, 24, 25, 34,
			39, 50, 51, 53, 32, 35, 36, 37, 38, 46, 42, 30, 20, 31, 19, 33, 54,
			55, 56, 57, 58, 59, 40, 62 };
	private int[] imageNumsJPG = new int[] {};

	private ArrayList<Integer> imageAsPNG = new ArrayList<Integer>();
	private ArrayList<Integer> imageAsJPG = new ArrayList<Integer>();
	private ArrayList<Integer> imageTempPNG = new ArrayList<Integer>();

	/**
	 * Set to 1 by loadingImage and to 2 by the first disingTempData call, so the early images are
	 * released only once.
	 */
	private int distingTemp;

	private boolean isPlay;

	/**
	 * Transition phase for paintOpen: 1 shrink the old frame, 2 sweep in the new one, 3 grow it to
	 * full screen, 4 done.
	 */
	private int openStatus;
	private long openTimeo;
	private int openW;
	private int openAngle;

	private int techStatus;
	private int techYoff;
	private long toTechTimeo;
	/**
	 * Alpha of the story snapshot fading over the tech panel; keyAction starts it at 200.
	 */
	private int stroyAlph;

	private boolean isGetSkill;

	@Override
	public void run() {
		DebugCode5.logic5();
		switch (GS.gameMenu2Status) {
		case 0:
			break;
		default:
			switch (GS.gameStatus) {
			case GS.GAME_INTO:
				switch (GS.gameIngStatus) {
				case GS.GAME_ING_INTO:
					gameLayer.run();
					break;
				case GS.GAME_ING_SUC:
					gameLayer.run();
					break;
				}
				break;
			}
			break;
		}
	}

	private void initOpen() {
		DebugCode5.logic5();
		openStatus = 1;
		openAngle = 0;
		openW = dConfig.S_WIDTH;
	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		DebugCode5.logic5();
		switch (GS.gameStatus) {
		case GS.GAME_STORY:
			paintStory(canvas, paint);
			break;
		case GS.GAME_TECH:
			paintTech(canvas, paint);
			break;
		case GS.GAME_OPEN:
			paintOpen(canvas, paint);
			break;
		case GS.GAME_INTO:
			switch (GS.gameIngStatus) {
			case GS.GAME_ING_INTO:
				// isDie is polled each frame, and setGameIngStatus ignores repeats. As a result,
				// the win or loss effects start only on the first frame the level reports 1 or 2.
				switch (gameLayer.isDie) {
				case 1:
					setGameIngStatus(GS.GAME_ING_ERR);
					break;
				case 2:
					setGameIngStatus(GS.GAME_ING_SUC);
					break;
				}
				gameLayer.paint(canvas, paint);
				break;
			case GS.GAME_ING_SUC:
				gameLayer.paint(canvas, paint);
				if (isGetSkill) {
					SkillGet.sg.paint(canvas, paint);
				} else {
					PaintSucOrErr.s.paint(canvas, paint);
				}
				break;
			case GS.GAME_ING_ERR:
				gameLayer.paint(canvas, paint);
				PaintSucOrErr.s.paint(canvas, paint);
				break;
			case GS.GAME_ING_PAUSE:
				paintPause(canvas, paint);
				break;
			}
			break;
		}
		// The menu overlay is drawn after, and on top of, whatever game phase was painted above.
		switch (GS.gameMenu2Status) {
		case 0:// game menu
			ShareCtrl.sc.paintB(canvas, paint);
			T.TP.paintImage(canvas, paint, Pic.imageSrcs(5),
					dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF, 0);

			T.TP.paintImage(canvas, paint, Pic.imageSrcs(53),
					dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF, 0);

			T.TP.paintImageX_FV(canvas, paint, Pic.imageSrcs(23),
					5, 475, 0, 2, 7);
			T.TP.paintImageX_FV(canvas, paint, Pic.imageSrcs(23),
					795, 475, 1, 2, 8);

			break;
		}
	}

	private void paintOpen(Canvas canvas, Paint paint) {
		DebugCode5.logic5();
		switch (openStatus) {
		case 1:
			// Keeps the screen's aspect ratio for the zoomed frame; the multiply comes before the
			// integer divide so the fraction is not lost.
			int openH = openW * dConfig.S_HEIGHT
					/ dConfig.S_WIDTH;
			T.TP.paintImageZoom(canvas, paint, ShareCtrl.sc
					.getLastMap(), dConfig.S_WIDTH_HALF - openW / 2,
					dConfig.S_HEIGHT_HALF - openH / 2, openW, openH);
			// Each step waits until the T.getTimec() reading has moved more than 50 past the last
			// step, so the animation pace does not depend on frame rate.
			if (T.getTimec() - openTimeo > 50) {
				openTimeo = T.getTimec();
				openW -= 25;
				// The width drops 25 per step from dConfig.S_WIDTH and is clamped at 350; the last
				// frame then gets Pic.systemA stamped on it before phase 2.
				if (openW <= 350) {
					openW = 350;
					openStatus = 2;
					T.TP.paintImage(ShareCtrl.sc.getLastCanvas(),
							ShareCtrl.sc.getPaint(), Pic.systemA,
							dConfig.S_WIDTH_HALF,
							dConfig.S_HEIGHT_HALF, 0);
					openTimeo = T.getTimec();
				}
			}
			break;
		case 2:
			T.TP.paintImage(canvas, paint, ShareCtrl.sc.getLastMap(),
					dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF, 0);
			// save/restore brackets the sector clip so that later drawing this frame is not
			// clipped.
			canvas.save();
			ShareCtrl.sc.getSectorClip(canvas,
					dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF,
					dConfig.S_WIDTH, 0f, openAngle);
			T.TP.paintImage(canvas, paint, ShareCtrl.sc.getNextMap(),
					dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF, 0);
			if (T.getTimec() - openTimeo > 50) {
				openTimeo = T.getTimec();
				// The angle goes 0, 50, … 350, 400, so the sweep takes eight steps and ends on the
				// step that passes 360.
				openAngle += 50;
				if (openAngle >= 360) {
					openStatus = 3;
					// Repaints the level into the next buffer so phase 3 grows a fresh level
					// image.
					gameLayer.paint(ShareCtrl.sc.getNextCanvas(),
							ShareCtrl.sc.getPaint());
				}
			}
			canvas.restore();
			break;
		case 3:
			int openH1 = openW * dConfig.S_HEIGHT
					/ dConfig.S_WIDTH;
			T.TP.paintImageZoom(canvas, paint, ShareCtrl.sc
					.getNextMap(), dConfig.S_WIDTH_HALF - openW / 2,
					dConfig.S_HEIGHT_HALF - openH1 / 2, openW, openH1);
			if (T.getTimec() - openTimeo > 50) {
				openTimeo = T.getTimec();
				openW += 25;
				// When full width is reached, control hands over to live play; openStatus 4
				// matches no case, so paintOpen then draws nothing.
				if (openW >= dConfig.S_WIDTH) {
					openW = dConfig.S_WIDTH;
					openStatus = 4;
					setGameStatus(GS.GAME_INTO);
					setGameIngStatus(GS.GAME_ING_INTO);
				}
			}
			break;
		}
	}

	private void paintStory(Canvas canvas, Paint paint) {
		DebugCode5.logic5();
		// isPlay makes playBg run once; initDataB clears it when data is reloaded.
		if (!isPlay) {
			GameBg.getInitBgPlay().playBg();
			isPlay = true;
		}
		GameBg.getInitBgPlay().paint(canvas, paint);

		// Status 1 from the background player arms the tech panel, which keyAction checks before
		// accepting the tap that leaves the story.
		switch (GameBg.getInitBgPlay().getStatus()) {
		case 1:
			techStatus = 1;
			break;
		}
	}

	private void paintTech(Canvas canvas, Paint paint) {
		DebugCode5.logic5();
		ShareCtrl.sc.paintBg(canvas, paint);
		switch (techStatus) {
		case 1:
			T.TP.paintImage(canvas, paint, Pic.imageSrcs(8), dConfig.S_WIDTH_HALF,
					dConfig.S_HEIGHT_HALF, 0);
			T.TP.paintImage(canvas, paint, Pic.imageSrcs(17), dConfig.S_WIDTH_HALF,
					36, 0);
			canvas.save();
			// Image 18 is clipped to this window and drawn at 419 - techYoff, so it scrolls upward
			// as techYoff grows.
			canvas.clipRect(85, 75, 715, 419);
			T.TP.paintImage(canvas, paint, Pic.imageSrcs(18), dConfig.S_WIDTH_HALF,
					419 - techYoff, 1);
			canvas.restore();
			paint.setAlpha(stroyAlph);
			T.TP.paintImage(canvas, paint, ShareCtrl.sc.getLastMap(),
					dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF, 0);
			if (T.getTimec() - toTechTimeo > 50) {
				toTechTimeo = T.getTimec();
				techYoff += 4;
				// The scroll offset rises 4 per step and wraps to 0 once it passes 960.
				if (techYoff > 960) {
					techYoff = 0;
				}
				// The fade is slower near the top and faster near the bottom. From 200 it goes
				// down by 10 to 90, then by 20 through 70, 50, 30 and 10 to -10. That is sixteen
				// steps before the reset to 255 and phase 2.
				if (stroyAlph > 200) {
					stroyAlph -= 15;
				} else if (stroyAlph < 100) {
					stroyAlph -= 20;
				} else {
					stroyAlph -= 10;
				}
				if (stroyAlph <= 0) {
					stroyAlph = 255;
					techStatus = 2;
				}
			}
			// The alpha is set back because the same Paint is passed on to later drawing.
			paint.setAlpha(255);
			break;
		case 2:
			T.TP.paintImage(canvas, paint, Pic.imageSrcs(8), dConfig.S_WIDTH_HALF,
					dConfig.S_HEIGHT_HALF, 0);
			T.TP.paintImage(canvas, paint, Pic.imageSrcs(17), dConfig.S_WIDTH_HALF,
					36, 0);
			canvas.save();
			canvas.clipRect(85, 75, 715, 419);
			T.TP.paintImage(canvas, paint, Pic.imageSrcs(18), dConfig.S_WIDTH_HALF,
					419 - techYoff, 1);
			canvas.restore();
			// The continue button (image 21) is drawn only once runThread has finished
			// gameLayer.initData.
			switch (loadData) {
			case 2:
				T.TP.paintImage(canvas, paint, Pic.imageSrcs(21),
						795, 475, 8);
				break;
			}
			if (T.getTimec() - toTechTimeo > 50) {
				toTechTimeo = T.getTimec();
				techYoff += 4;
				if (techYoff > 960) {
					techYoff = 0;
				}
			}
			break;
		}
	}

	private void paintPause(Canvas canvas, Paint paint) {
		DebugCode5.logic5();
		// Default covers the pause menu itself (any value but 1 or 3); gamePauseShowStatus picks
		// which of the three rows uses its highlighted frame (0–2) rather than its plain frame
		// (3–5).
		switch (GS.gamePauseStatus) {
		default:
			gameLayer.paint(canvas, paint);
			ShareCtrl.sc.paintB(canvas, paint);
			T.TP.paintImage(canvas, paint, Pic.imageSrcs(5),
					dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF, 0);
			T.TP.paintImage(canvas, paint, Pic.imageSrcs(24),
					dConfig.S_WIDTH_HALF, 57, 0);

			if (GS.gamePauseShowStatus == 0) {
				T.TP.paintImageX_FV(canvas, paint,
						Pic.imageSrcs(25), dConfig.S_WIDTH_HALF,
						165, 0, 6, 0);
			} else {
				T.TP.paintImageX_FV(canvas, paint,
						Pic.imageSrcs(25), dConfig.S_WIDTH_HALF,
						165, 3, 6, 0);
			}

			if (GS.gamePauseShowStatus == 1) {
				T.TP.paintImageX_FV(canvas, paint,
						Pic.imageSrcs(25), dConfig.S_WIDTH_HALF,
						250, 1, 6, 0);
			} else {
				T.TP.paintImageX_FV(canvas, paint,
						Pic.imageSrcs(25), dConfig.S_WIDTH_HALF,
						250, 4, 6, 0);
			}
			if (GS.gamePauseShowStatus == 2) {
				T.TP.paintImageX_FV(canvas, paint,
						Pic.imageSrcs(25), dConfig.S_WIDTH_HALF,
						336, 2, 6, 0);
			} else {
				T.TP.paintImageX_FV(canvas, paint,
						Pic.imageSrcs(25), dConfig.S_WIDTH_HALF,
						336, 5, 6, 0);
			}

			break;
		case 1:
			ShareCtrl.sc.paintHelp(canvas, paint);
			break;
		case 3:
			ShareCtrl.sc.paintSound(canvas, paint);
			break;
		}
	}

	@Override
	public void keyAction() {
		DebugCode5.logic5();
		DebugCode5.logic5();
		// All screen taps are skipped when ShareCtrl reports that it needs the click itself.
		if (!ShareCtrl.sc.isNeedCtrlClick(mPoint)) {
			switch (GS.gameMenu2Status) {
			case 0:// game Menu
				// The touch boxes in UIB are shared by every phase, so each branch sets their
				// positions again before testing them.
				UIB.uib.tbsl.setTBData(60, 420, 120, 120);
				UIB.uib.tbsr.setTBData(740, 420, 120, 120);

				UIB.uib.tbsl.keyAction(mPoint);
				UIB.uib.tbsr.keyAction(mPoint);

				// A tap only raises key 32768 or 65536; the isKeyPressed checks below act on it.
				// The left one opens the game menu canvas, the right one closes the overlay.
				if (UIB.uib.tbsl.getTouchClick()) {
					MuAuPlayer.muaup.aupStart(MUAU.AU_5);
					keyPressIng(32768);
				}
				if (UIB.uib.tbsr.getTouchClick()) {
					MuAuPlayer.muaup.aupStart(MUAU.AU_5);
					keyPressIng(65536);
				}

				if (isKeyPressed(32768)) {
					BFFAActivity.bffa.showGameMenuCanvas();
				} else if (isKeyPressed(65536)) {
					setGameMenu2Status(-1);
				}
				break;
			default:
				switch (GS.gameStatus) {
				case GS.GAME_STORY:
					switch (techStatus) {
					case 1:
						// A full-screen box, so any double tap ends the story once techStatus is
						// 1.
						UIB.uib.tbsr.setTBData(dConfig.S_WIDTH_HALF,
								dConfig.S_HEIGHT_HALF, dConfig.S_WIDTH,
								dConfig.S_HEIGHT);
						UIB.uib.tbsr.keyAction(mPoint);
						if (UIB.uib.tbsr.getTouchClick()) {
							keyPressIng(65536);
						}
						if (isKeyPressedDouble(65536)) {
							MuAuPlayer.muaup.aupStart(MUAU.AU_5);
							// The last story frame is painted into the last buffer, which
							// paintTech then fades out over the tech panel.
							GameBg.getInitBgPlay().paint(
									ShareCtrl.sc.getLastCanvas(),
									ShareCtrl.sc.getPaint());
							setGameStatus(GS.GAME_TECH);
							stroyAlph = 200;
						}
						break;
					}
					break;
				case GS.GAME_TECH:
					UIB.uib.tbsr.setTBData(740, 420, 120, 120);
					UIB.uib.tbsr.keyAction(mPoint);
					if (UIB.uib.tbsr.getTouchClick()) {
						MuAuPlayer.muaup.aupStart(MUAU.AU_5);
						keyPressIng(65536);
					}
					if (isKeyPressed(65536)) {
						MuAuPlayer.muaup.aupStart(MUAU.AU_5);
						// Taps before runThread has set loadData to 2 play the sound but do not
						// advance.
						switch (loadData) {
						case 2:
							setGameStatus(GS.GAME_OPEN);
							break;
						}
					}
					break;
				case GS.GAME_INTO:
					switch (GS.gameIngStatus) {
					case GS.GAME_ING_INTO:
						// The pause button is tested first; the sound box is tried only when pause
						// was not hit, and the level gets the touch only when neither was hit.
						UIB.uib.tbsr.setTBData(705, 449, 66, 60);
						UIB.uib.tbsr.keyAction(mPoint);
						if (UIB.uib.tbsr.getTouchClick()) {
							MuAuPlayer.muaup.aupStart(MUAU.AU_5);
							setGameIngStatus(GS.GAME_ING_PAUSE);
						} else {
							UIB.uib.tbsl.setTBData(773, 449, 63, 60);
							UIB.uib.tbsl.keyAction(mPoint);
							if (UIB.uib.tbsl.getTouchClick()) {
								// Turning sound off clears both the music and the effect flag,
								// stops playback and frees the data; turning it on reloads the
								// data before starting music, and then plays the click.
								if (PS.IS_SoundMU) {
									MuAuPlayer.muaup.aupStart(MUAU.AU_5);
									PS.IS_SoundMU = false;
									PS.IS_SoundAU = false;
									MuAuPlayer.muaup.mupStop();
									MuAuPlayer.muaup.aupStopAll();
									MuAuPlayer.muaup.disMAData();
								} else {
									PS.IS_SoundMU = true;
									PS.IS_SoundAU = true;
									MuAuPlayer.muaup.loadMAData();
									MuAuPlayer.muaup.mupStart();
									MuAuPlayer.muaup.aupStart(MUAU.AU_5);
								}
							} else {
								gameLayer.keyAction();
							}
						}
						break;
					case GS.GAME_ING_SUC:
						switch (loadData) {
						case 2:
							// While a skill award is shown, the win buttons are ignored; once the
							// award reaches status 2, a double tap anywhere clears isGetSkill and
							// brings back the normal win panel.
							if (!isGetSkill) {
								UIB.uib.tbsl.setTBData(165, 403, 177, 62);
								UIB.uib.tbsr.setTBData(622, 401, 183, 60);

								UIB.uib.tbsl.keyAction(mPoint);
								UIB.uib.tbsr.keyAction(mPoint);

								if (UIB.uib.tbsl.getTouchClick()) {
									MuAuPlayer.muaup.aupStart(MUAU.AU_5);
									keyPressIng(32768);
								}
								if (UIB.uib.tbsr.getTouchClick()) {
									MuAuPlayer.muaup.aupStart(MUAU.AU_5);
									keyPressIng(65536);
								}

								if (isKeyPressed(32768)) {
									BFFAActivity.bffa.showGameMenuCanvas();
								} else if (isKeyPressed(65536)) {
									// Win and loss both continue through GAME_OPEN. Loss has
									// already stepped GameData.gameLayer back by one before
									// gameLayer.initData ran.
									setGameStatus(GS.GAME_OPEN);
								}
							} else {
								switch (SkillGet.sg.getStatus()) {
								case 2:
									UIB.uib.tb_s.setTBData(
											dConfig.S_WIDTH_HALF,
											dConfig.S_HEIGHT_HALF,
											dConfig.S_WIDTH,
											dConfig.S_HEIGHT);
									UIB.uib.tb_s.keyAction(mPoint);
									if (UIB.uib.tb_s.getTouchClick()) {
										MuAuPlayer.muaup.aupStart(MUAU.AU_5);
										keyPressIng(16384);
									}
									if (isKeyPressedDouble(16384)) {
										isGetSkill = false;
									}
									break;
								}
							}
							break;
						}
						break;
					case GS.GAME_ING_ERR:
						switch (loadData) {
						case 2:
							UIB.uib.tbsl.setTBData(165, 403, 177, 62);
							UIB.uib.tbsr.setTBData(622, 401, 183, 60);

							UIB.uib.tbsl.keyAction(mPoint);
							UIB.uib.tbsr.keyAction(mPoint);

							if (UIB.uib.tbsl.getTouchClick()) {
								MuAuPlayer.muaup.aupStart(MUAU.AU_5);
								keyPressIng(32768);
							}
							if (UIB.uib.tbsr.getTouchClick()) {
								MuAuPlayer.muaup.aupStart(MUAU.AU_5);
								keyPressIng(65536);
							}

							if (isKeyPressed(32768)) {
								BFFAActivity.bffa.showGameMenuCanvas();
							} else if (isKeyPressed(65536)) {
								setGameStatus(GS.GAME_OPEN);
							}

							break;
						}
						break;
					case GS.GAME_ING_PAUSE:
						switch (GS.gamePauseStatus) {
						default:
							// The first row resumes at once. The second opens help through pause
							// status 1. The third goes through pause status 2, which shows the
							// menu overlay and clears the pause status.
							UIB.uib.tb_d.setTBData(405, 171, 211, 77);
							UIB.uib.tb_d.keyAction(mPoint);
							if (UIB.uib.tb_d.getTouchClick()) {
								MuAuPlayer.muaup.aupStart(MUAU.AU_5);
								setGameIngStatus(GS.GAME_ING_INTO);
							}
							UIB.uib.tb_u.setTBData(405, 275, 216, 80);
							UIB.uib.tb_u.keyAction(mPoint);
							if (UIB.uib.tb_u.getTouchClick()) {
								MuAuPlayer.muaup.aupStart(MUAU.AU_5);
								GS.gamePauseShowStatus = 1;
								setGamePauseStatus(GS.gamePauseShowStatus);
							}

							UIB.uib.tb_l.setTBData(405, 344, 216, 80);
							UIB.uib.tb_l.keyAction(mPoint);
							if (UIB.uib.tb_l.getTouchClick()) {
								MuAuPlayer.muaup.aupStart(MUAU.AU_5);
								GS.gamePauseShowStatus = 2;
								setGamePauseStatus(GS.gamePauseShowStatus);
							}
							break;
						case 1:// help
							UIB.uib.tbsr.setTBData(740, 420, 120, 120);
							UIB.uib.tbsr.keyAction(mPoint);
							if (UIB.uib.tbsr.getTouchClick()) {
								MuAuPlayer.muaup.aupStart(MUAU.AU_5);
								keyPressIng(65536);
							}
							if (isKeyPressed(65536)) {
								// Leaving help sets the pause status to -1, which paintPause and
								// keyAction treat as the pause menu.
								setGamePauseStatus(-1);
							}
							break;
						}
						break;
					}
					break;
				}
				break;
			}
		}
	}

	/**
	 * The order matters: initDataA resets the status and loadData, loadingImage loads bitmaps and
	 * sets up the shared canvases, and initDataB creates gameLayer, which every later method uses.
	 */
	public void loadingData() {
		DebugCode5.logic5();
		initDataA();
		loadingImage();
		initDataB();
	}

	private void initDataA() {
		DebugCode5.logic5();
		// GameData.gameLayer starts at -1, and LayerData.getNum is reset to 0 before play begins.
		GameData.gameLayer = -1;
		LayerData.getNum = 0;

		setGameMenu2Status(-1);
		setGamePauseStatus(-1);

		setGameStatus(GS.GAME_STORY);

		loadData = 1;
	}

	private void initDataB() {
		DebugCode5.logic5();
		SpxCtrl.sc.loadingData(new int[] { 0, 1, 2, 3 }, 4);
		EffCtrl.effc.loadingData(new int[] { 0 }, 1);
		gameLayer = GameLayer.getInit();
		isPlay = false;
	}

	/**
	 * Acts only on a real change. Entering GAME_OPEN releases the early images, updates and paints
	 * the level into the next buffer, and draws the transition's start frames into both buffers.
	 * It then resets paintOpen to phase 1.
	 */
	private void setGameStatus(int gameStatus) {
		DebugCode5.logic5();
		if (GS.gameStatus != gameStatus) {
			switch (gameStatus) {
			case GS.GAME_OPEN:
				disingTempData();
				gameLayer.updataData();
				gameLayer.paint(ShareCtrl.sc.getNextCanvas(),
						ShareCtrl.sc.getPaint());
				// open
				ShareCtrl.sc.getPaint().setColor(Color.BLACK);
				ShareCtrl.sc.getPaint().setStyle(Paint.Style.FILL);
				// The last buffer is blacked out and gets the level image drawn at 350 by 210 at
				// 225,135. That frame is then also painted into the next buffer, and Pic.systemA
				// is stamped on the last buffer.
				ShareCtrl.sc.getLastCanvas().drawRect(0, 0,
						dConfig.S_WIDTH, dConfig.S_HEIGHT,
						ShareCtrl.sc.getPaint());
				T.TP.paintImageZoom(ShareCtrl.sc.getLastCanvas(),
						ShareCtrl.sc.getPaint(), ShareCtrl.sc.getNextMap(),
						225, 135, 350, 210);
				T.TP.paintImage(ShareCtrl.sc.getNextCanvas(),
						ShareCtrl.sc.getPaint(), ShareCtrl.sc.getLastMap(),
						dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF, 0);
				T.TP.paintImage(ShareCtrl.sc.getLastCanvas(),
						ShareCtrl.sc.getPaint(), Pic.systemA,
						dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF, 0);
				initOpen();
				break;
			}
			GS.gameStatus = gameStatus;
		}
	}

	public void setGameIngStatus(int gameIngStatus) {
		DebugCode5.logic5();
		if (GS.gameIngStatus != gameIngStatus) {
			switch (gameIngStatus) {
			// A win plays its sound, updates the level band and sets loadData 1 so runThread loads
			// the next data. Levels 3 and 13 also start a skill award, which paint shows instead
			// of the win panel.
			case GS.GAME_ING_SUC:
				MuAuPlayer.muaup.aupStart(MUAU.AU_4);
				getLevel();
				loadData = 1;
				isGetSkill = false;
				switch (GameData.gameLayer) {
				case 3:
					SkillGet.sg.playTheGet(0);
					isGetSkill = true;
					break;
				case 13:
					SkillGet.sg.playTheGet(1);
					isGetSkill = true;
					break;
				}

				PaintSucOrErr.s.play(0);
				break;
			case GS.GAME_ING_ERR:
				getLevel();
				// A loss steps GameData.gameLayer back by one before loadData 1 makes runThread
				// call gameLayer.initData.
				GameData.gameLayer--;
				loadData = 1;
				PaintSucOrErr.s.play(1);
				break;
			}
			GS.gameIngStatus = gameIngStatus;
		}
	}

	private void getLevel() {
		DebugCode5.logic5();
		// Maps LayerData.getNum to a band from 0 to 5. For example, 50 fails < 21 and < 42 but
		// passes < 63, so getLevel becomes 2; 120 or more gives 5.
		if (LayerData.getNum < 21) {
			LayerData.getLevel = 0;
		} else if (LayerData.getNum < 42) {
			LayerData.getLevel = 1;
		} else if (LayerData.getNum < 63) {
			LayerData.getLevel = 2;
		} else if (LayerData.getNum < 101) {
			LayerData.getLevel = 3;
		} else if (LayerData.getNum < 120) {
			LayerData.getLevel = 4;
		} else {
			LayerData.getLevel = 5;
		}
	}

	private void setGamePauseStatus(int gamePauseStatus) {
		DebugCode5.logic5();
		// Values 0 and 2 are actions, not states: 0 resumes play and 2 shows the menu overlay, and
		// both store -1. Value 1 also sets up help before it is stored.
		switch (gamePauseStatus) {
		case 0:
			gamePauseStatus = -1;
			setGameIngStatus(GS.GAME_ING_INTO);
			break;
		case 1:
			ShareCtrl.sc.initHelp();
			break;
		case 2:
			gamePauseStatus = -1;
			setGameMenu2Status(0);
			break;
		}
		GS.gamePauseStatus = gamePauseStatus;
	}

	private void setGameMenu2Status(int gameMenu2Status) {
		DebugCode5.logic5();
		switch (gameMenu2Status) {
		}
		GS.gameMenu2Status = gameMenu2Status;
	}

	/**
	 * Releases everything loadingData acquired; gameLayer is checked because this may run before
	 * initDataB has created it.
	 */
	public void disingData() {
		DebugCode5.logic5();
		Pic.disImage(imageAsPNG, imageAsJPG);
		SpxCtrl.sc.disingData();
		EffCtrl.effc.disingData();
		if (null != gameLayer) {
			gameLayer.distingData();
		}
	}

	private void disingTempData() {
		DebugCode5.logic5();
		// Runs its work once per loadingImage call: images 10, 11, 17, 18 and 21 are released in
		// the background. The tech panel draws 17, 18 and 21.
		switch (distingTemp) {
		case 1:
			distingTemp = 2;
			imageTempPNG.clear();
			// 10,11,17,18,21
			imageTempPNG.add(10);
			imageTempPNG.add(11);
			imageTempPNG.add(17);
			imageTempPNG.add(18);
			imageTempPNG.add(21);
			Pic.disImageThread(imageTempPNG, null);
			break;
		}
	}

	private void loadingImage() {
		DebugCode5.logic5();
		imageAsPNG.clear();
		imageAsJPG.clear();
		// The lists are rebuilt from the arrays on each load, so repeated loads do not duplicate
		// entries.
		for (int temp : imageNumsPNG) {
			imageAsPNG.add(new Integer(temp));
		}
		for (int temp : imageNumsJPG) {
			imageAsJPG.add(new Integer(temp));
		}
		distingTemp = 1;
		Pic.loadImage(imageAsPNG, imageAsJPG);
		// The shared canvases are set up after the images load.
		ShareCtrl.sc.redoLastCanvas();
		ShareCtrl.sc.initCanvas();
	}

	@Override
	public void runThread() {
		DebugCode5.logic5();
		switch (GS.gameMenu2Status) {
		case 0:
			break;
		default:
			switch (GS.gameStatus) {
			case GS.GAME_STORY:
			case GS.GAME_TECH:
				// Story and tech share this branch, so the first level loads in the background
				// while the intro plays.
				switch (loadData) {
				case 1:
					gameLayer.initData();
					loadData = 2;
					break;
				}
				break;
			case GS.GAME_INTO:
				switch (GS.gameIngStatus) {
				case GS.GAME_ING_SUC:
				case GS.GAME_ING_ERR:
					// After a win or loss, the next level's data is prepared in the background
					// while the result panel is on screen; the panel's buttons wait for loadData
					// 2.
					switch (loadData) {
					case 1:
						gameLayer.initData();
						loadData = 2;
						break;
					}
					break;
				}
				break;
			}
			break;
		}
	}

	public void pauseGame() {
		DebugCode5.logic5();
		// Only live play can be paused; in other phases this call does nothing.
		switch (GS.gameStatus) {
		case GS.GAME_INTO:
			setGameIngStatus(GS.GAME_ING_PAUSE);
			break;
		}
	}
}
