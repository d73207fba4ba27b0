package com.taldetec.chongjijiangsichao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;

import cn.cmgame.billing.api.GameInterface;

import com.cydetia.microedition.lcdui.Image;
import com.cydetia.microedition.rms.RecordStore;
import com.jalnotia.bftool.T;
import com.jalnotia.bftool.pic.Pic;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import taldetec.bf.sound.MuAuPlayer;
import taldetec.bf.status.GS;
import taldetec.bf.status.PS;
import taldetec.bf.tool.ShareCtrl;

import java.io.DataInputStream;
import java.io.ByteArrayInputStream;

/**
 * The start, the loading screen, the menu and its entries, the shop and the saved purse, run as a
 * user runs them: touches on the screen, the display loop's own frames.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private GameHost host;

	@After
	public void stop() {
		host.stop();
	}

	private GameHost menu() {
		host = new GameHost();
		host.untilShown(host.activity.gameMenuCanvas);
		return host;
	}

	@Test
	public void startShowsLoadingThenMenuWithTheSdkMusicSetting() {
		PS.IS_SoundMU = false;
		host = new GameHost();
		assertTrue(PS.IS_SoundMU && PS.IS_SoundAU);
		assertSame(T.cv, ((ViewGroup) host.activity.findViewById(android.R.id.content)).getChildAt(0));
		assertEquals(800, Pic.systemA.getWidth());
		assertEquals(480, Pic.systemA.getHeight());
		assertSame(host.activity.loadingCanvas, host.shown());
		host.untilShown(host.activity.gameMenuCanvas);
		host.untilScreenShows(Pic.imageSrcs(0), 20, 20, 20, 20);
		host.untilScreenShows(Pic.imageSrcs(1), 210, 70, 400, 170);
	}

	@Test
	public void loadingSwapsTheImagesThenHandsOver() {
		menu();
		host.activity.showGameLogoCanvas();
		assertSame(host.activity.loadingCanvas, host.shown());
		host.untilShown(host.activity.gameLogoCanvas);
		assertNull("menu image freed", Pic.imageSrcs(1));
		assertNotNull("kept", Pic.imageSrcs(9));
		assertNotNull("logo image loaded", Pic.imageSrcs(22));
		assertEquals(100, (int) GameHost.get(host.activity.loadingCanvas, "progressTemp"));
	}

	@Test
	public void soundChoiceYesLoadsSoundNoTurnsItOff() {
		menu();
		host.activity.showGameLogoCanvas();
		host.untilShown(host.activity.gameLogoCanvas);
		host.untilScreenShows(Pic.imageSrcs(22), 250, 50, 400, 160);
		host.tap(653, 415);
		host.untilShown(host.activity.gameMenuCanvas);
		assertFalse(PS.IS_SoundMU || PS.IS_SoundAU);
		host.activity.showGameLogoCanvas();
		host.untilShown(host.activity.gameLogoCanvas);
		host.tap(147, 415);
		host.untilShown(host.activity.gameMenuCanvas);
		assertTrue(PS.IS_SoundMU && PS.IS_SoundAU);
		assertNotNull(GameHost.get(MuAuPlayer.muaup, "musicPlayer"));
	}

	@Test
	public void arrowsPageTheEntriesSkippingOneAndTheMiddleOpens() {
		menu();
		GS.menuShowStatus = 0;
		host.tap(535, 365);
		assertEquals(2, GS.menuShowStatus);
		host.tap(271, 366);
		assertEquals(0, GS.menuShowStatus);
		host.tap(271, 366);
		assertEquals(5, GS.menuShowStatus);
		host.tap(535, 365);
		host.tap(535, 365);
		host.tap(402, 365);
		assertEquals(2, GS.menuStatus);
	}

	@Test
	public void soundSettingsNoStopsAndFreesYesLoadsAndPlays() {
		menu();
		GS.menuShowStatus = 2;
		host.tap(402, 365);
		host.tap(653, 415);
		assertEquals(-1, GS.menuStatus);
		assertFalse(PS.IS_SoundMU);
		assertNull(GameHost.get(MuAuPlayer.muaup, "musicPlayer"));
		host.tap(402, 365);
		host.tap(147, 415);
		assertTrue(PS.IS_SoundMU && PS.IS_SoundAU);
		android.media.MediaPlayer music = GameHost.get(MuAuPlayer.muaup, "musicPlayer");
		assertTrue(music.isPlaying());
		shadowOf(music).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		MuAuPlayer.muaup.mupStop();
		assertFalse(music.isPlaying());
		MuAuPlayer.muaup.mupStart();
		assertTrue("music resumes", music.isPlaying());
	}

	@Test
	public void helpScrollsAboutShowsItsFrameAndBackReturns() {
		menu();
		GS.menuShowStatus = 3;
		host.tap(402, 365);
		assertEquals(3, GS.menuStatus);
		host.until("help scrolled", () -> (int) GameHost.get(ShareCtrl.sc, "yOff") < -30);
		host.tap(740, 420);
		assertEquals(-1, GS.menuStatus);
		GS.menuShowStatus = 4;
		host.tap(402, 365);
		assertEquals(4, GS.menuStatus);
		host.untilScreenShows(Pic.imageSrcs(9), 340, 300, 401, 320);
		host.tap(740, 420);
		assertEquals(-1, GS.menuStatus);
	}

	@Test
	public void exitAsksAndCancelStaysInTheMenu() {
		menu();
		GS.menuShowStatus = 5;
		host.tap(402, 365);
		host.until("the exit dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		host.idle(200);
		assertFalse(host.activity.isFinishing());
		assertEquals(-1, GS.menuStatus);
		assertSame(host.activity.gameMenuCanvas, host.shown());
	}

	@Test
	public void shopTilesBillUnpaidKeepsThePursePaidAddsCountsAndSaves() throws Exception {
		menu();
		AndSms.jinbi = 5;
		AndSms.baoshi = 1;
		host.tap(700, 400);
		assertEquals(100, GS.menuStatus);
		Bitmap digits = ((Image) GameHost.get(host.activity.gameMenuCanvas, "numImg")).bitmap;
		host.until("the coin count drawn from the strip's cell 5", () -> {
			for (int x = 0; x < 20; x++) {
				for (int y = 0; y < 30; y++) {
					if (Color.alpha(digits.getPixel(100 + x, y)) == 255 && Pic.systemA.getPixel(232 + x, 49 + y) != digits.getPixel(100 + x, y)) {
						return false;
					}
				}
			}
			return true;
		});
		host.tap(134, 171);
		assertEquals(5, AndSms.jinbi);
		GameInterface.payNext();
		host.tap(238, 327);
		assertEquals(11, AndSms.baoshi);
		assertEquals(5, AndSms.jinbi);
		assertTrue(AndSms.isHavaBuy[3]);
		DataInputStream saved = new DataInputStream(new ByteArrayInputStream(RecordStore.openRecordStore("", false).getRecord(1)));
		saved.skipBytes(1 + 14 + 3);
		assertEquals(1, saved.readByte());
		saved.skipBytes(10);
		assertEquals(5, saved.readInt());
		assertEquals(11, saved.readInt());
		host.tap(62, 432);
		assertEquals(-1, GS.menuStatus);
	}

	@Test
	public void moreGamesAsksTheSdk() {
		menu();
		host.tap(100, 400);
		assertEquals("More games", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void thePurseComesBackAtTheNextStart() {
		menu();
		AndSms.jinbi = 123;
		AndSms.baoshi = 7;
		AndSms.saveMessageData();
		host.stop();
		AndSms.jinbi = 0;
		AndSms.baoshi = 0;
		host = new GameHost();
		assertEquals(123, AndSms.jinbi);
		assertEquals(7, AndSms.baoshi);
	}
}
