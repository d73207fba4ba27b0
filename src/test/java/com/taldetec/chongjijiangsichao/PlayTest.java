package com.taldetec.chongjijiangsichao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;

import com.cydetia.microedition.rms.RecordStore;
import com.jalnotia.bftool.pic.Pic;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import taldetec.bf.obj.eff.BombSpx;
import taldetec.bf.obj.eff.SkillGet;
import taldetec.bf.obj.spx.ZombieSpx;
import taldetec.bf.obj.ui.GameLayer;
import taldetec.bf.sound.MuAuPlayer;
import taldetec.bf.status.GS;
import taldetec.bf.status.PS;
import taldetec.bf.tool.GameData;
import taldetec.bf.tool.LayerData;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.ArrayList;

/**
 * A level from the menu's start through the story, play, tools, results, revive and pause, run
 * as a user runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
	private GameHost host;

	@Before
	public void start() {
		host = new GameHost();
	}

	@After
	public void stop() {
		host.stop();
	}

	private static ZombieSpx[] zombies(GameLayer layer) {
		ArrayList<ZombieSpx> list = GameHost.get(layer, "zombies");
		return list.toArray(new ZombieSpx[0]);
	}

	/** A walking zombie well inside the screen. */
	private ZombieSpx zombieOnScreen(GameLayer layer) {
		ZombieSpx[] found = new ZombieSpx[1];
		host.until("a zombie on the screen", () -> {
			for (ZombieSpx z : zombies(layer)) {
				if (z != null && z.status == 0 && z.absX > 100 && z.absX < 700 && z.absY > 160 && z.absY < 460) {
					found[0] = z;
				}
			}
			return found[0] != null;
		});
		return found[0];
	}

	/** Puts a zombie on the player, as if it had reached him, and waits for the question. */
	private AlertDialog zombieReachesPlayer(GameLayer layer) {
		ZombieSpx player = GameHost.get(layer, "spx");
		host.until("a zombie", () -> zombies(layer).length > 0);
		GameLayer.isInto = false;
		zombies(layer)[0].setAbsXY(player.absX + 10, player.absY);
		host.until("the revive question", () -> GS.gameIngStatus == 9 && ShadowAlertDialog.getLatestAlertDialog() != null);
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	private void answer(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		host.idle(100);
	}

	private static int[] savedPurse() throws Exception {
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(RecordStore.openRecordStore("", false).getRecord(1)));
		in.skipBytes(1 + 14 + 14);
		return new int[] { in.readInt(), in.readInt() };
	}

	@Test
	public void startTellsTheStoryThenTechThenOpensTheLevel() {
		host.untilShown(host.activity.gameMenuCanvas);
		GS.menuShowStatus = 0;
		host.tap(402, 365);
		assertSame(host.activity.loadingCanvas, host.shown());
		host.untilShown(host.activity.gameCanvas);
		assertEquals(0, GS.gameStatus);
		host.until("the story told", () -> (int) GameHost.get(host.activity.gameCanvas, "techStatus") == 1);
		host.tap(400, 240);
		host.idle(600);
		assertEquals("one tap does not skip", 0, GS.gameStatus);
		host.tap(400, 240);
		host.tap(400, 240);
		assertEquals(1, GS.gameStatus);
		host.until("the level loaded", () -> (int) GameHost.get(host.activity.gameCanvas, "loadData") == 2);
		host.tap(740, 420);
		assertEquals(2, GS.gameStatus);
		host.until("the sweep", () -> (int) GameHost.get(host.activity.gameCanvas, "openStatus") == 2);
		host.until("play", () -> GS.gameStatus == 4 && GS.gameIngStatus == 5);
		assertEquals(0, GameData.gameLayer);
	}

	@Test
	public void zombiesCloseInTapsAndBombsKillThemAndWalkingOffClears() {
		GameLayer layer = host.enterPlay(0);
		ZombieSpx player = GameHost.get(layer, "spx");
		ZombieSpx z = zombieOnScreen(layer);
		int far = Math.abs(z.absX - player.absX) + Math.abs(z.absY - player.absY);
		host.idle(300);
		assertTrue("closes in", Math.abs(z.absX - player.absX) + Math.abs(z.absY - player.absY) < far);
		ArrayList<BombSpx> bombs = GameHost.get(layer, "bombList");
		BombSpx bomb = bombs.get(0);
		// A tap near a bomb sets it off, so the zombie is tapped well away from it.
		z.setAbsXY(bomb.curX < 400 ? bomb.curX + 200 : bomb.curX - 200, 240);
		int[] box = GameData.ZOMBIE_COLL1[z.actionDatIndex][z.actionDirect];
		LayerData.getNum = 0;
		host.tap(z.absX + box[0] + box[2] / 2, z.absY + box[1] + box[3] / 2);
		assertEquals(2, z.getStatus());
		assertTrue("counted", LayerData.getNum >= 1);
		host.until("the killed zombie gone", () -> !((ArrayList<?>) GameHost.get(layer, "zombies")).contains(z));

		host.until("the bomb landed", () -> bomb.getStatus() == 2);
		ZombieSpx near = zombieOnScreen(layer);
		near.setAbsXY(bomb.curX + 150, bomb.curY);
		host.tap(bomb.curX, bomb.curY);
		assertEquals(2, near.getStatus());
		assertTrue((int) GameHost.get(layer, "rockType") > 0);
		host.until("the blast over", () -> !bombs.contains(bomb) || bomb.getStatus() == 4);

		assertTrue("the player walks in", player.absX > 0);
		player.absX = 399;
		host.until("the background scrolls", () -> (int) GameHost.get(layer, "bgPosition") < 0);
		GameHost.set(layer, "bgPosition", -798);
		host.until("the screen scrolled", () -> (int) GameHost.get(layer, "bgStatus") == 2);
		player.absX = 798;
		host.until("the level cleared", () -> GS.gameIngStatus == 6);
	}

	@Test
	public void katanaAndMissileAreUsedThenRechargeAndTheTabSlidesTheBar() {
		GameLayer layer = host.enterPlay(14);
		assertEquals(2, (int) GameHost.get(layer, "isKnife"));
		assertEquals(2, (int) GameHost.get(layer, "isMissile"));
		host.tap(265, 30);
		assertEquals("sliding out", 1, (int) GameHost.get(layer, "toolStatus"));
		host.tap(265, 30);
		host.until("the bar in", () -> (int) GameHost.get(layer, "toolStatus") == 0);
		ZombieSpx z = zombieOnScreen(layer);
		host.tap(410, 39);
		host.until("the katana strikes", () -> z.getStatus() == 1);
		host.until("the katana recharges", () -> (int) GameHost.get(layer, "isKnife") == 1);

		host.tap(497, 39);
		assertEquals(3, (int) GameHost.get(layer, "isMissile"));
		host.tap(600, 300);
		host.until("the missile recharges", () -> (int) GameHost.get(layer, "isMissile") == 1);

	}

	@Test
	public void successShowsTheSkillThenNextOpensTheNextLevel() {
		GameLayer layer = host.enterPlay(3);
		GameHost.set(layer, "bgStatus", 2);
		((ZombieSpx) GameHost.get(layer, "spx")).absX = 798;
		host.until("the level cleared", () -> GS.gameIngStatus == 6);
		assertTrue((boolean) GameHost.get(host.activity.gameCanvas, "isGetSkill"));
		host.until("the skill shown", () -> SkillGet.sg.getStatus() == 2);
		host.tap(400, 240);
		host.tap(400, 240);
		assertFalse((boolean) GameHost.get(host.activity.gameCanvas, "isGetSkill"));
		host.untilScreenShows(Pic.imageSrcs(37), 10, 10, 200, 190);
		host.until("the next level loaded", () -> (int) GameHost.get(host.activity.gameCanvas, "loadData") == 2);
		host.tap(622, 401);
		host.until("the next level", () -> GS.gameStatus == 4 && GS.gameIngStatus == 5);
		assertEquals(4, GameData.gameLayer);
		assertEquals(2, (int) GameHost.get(layer, "isKnife"));
	}

	@Test
	public void reviveYesPaysKillsAndSavesAndShortOfCoinsGoesToTheMenu() throws Exception {
		GameLayer layer = host.enterPlay(0);
		AndSms.jinbi = 15;
		GameLayer.jifeiCount = 0;
		answer(zombieReachesPlayer(layer), DialogInterface.BUTTON_POSITIVE);
		assertEquals(5, AndSms.jinbi);
		assertEquals(5, savedPurse()[0]);
		assertEquals(1, GameLayer.jifeiCount);
		for (ZombieSpx z : zombies(layer)) {
			assertTrue("killed on the screen", z.absX > 800 || z.absX < 0 || z.absY < 0 || z.absY > 480 || z.getStatus() != 0);
		}
		host.until("the killed zombies gone", () -> {
			for (ZombieSpx z : zombies(layer)) {
				if (z.getStatus() != 0) {
					return false;
				}
			}
			return true;
		});
		host.tap(405, 171);
		assertEquals(5, GS.gameIngStatus);
		answer(zombieReachesPlayer(layer), DialogInterface.BUTTON_POSITIVE);
		assertEquals(5, AndSms.jinbi);
		assertEquals("金币不足", ShadowToast.getTextOfLatestToast());
		host.untilShown(host.activity.gameMenuCanvas);
	}

	@Test
	public void reviveNoEndsTheRunWithTheFailResultAndMenuReturns() {
		GameLayer layer = host.enterPlay(0);
		answer(zombieReachesPlayer(layer), DialogInterface.BUTTON_NEGATIVE);
		assertEquals(1, layer.isDie);
		host.tap(405, 171);
		host.until("the fail result", () -> GS.gameIngStatus == 7);
		host.until("retry ready", () -> (int) GameHost.get(host.activity.gameCanvas, "loadData") == 2);
		host.tap(165, 403);
		host.untilShown(host.activity.gameMenuCanvas);
	}

	@Test
	public void pauseContinuesShowsHelpAndAsksBeforeTheMenu() {
		host.enterPlay(0);
		host.tap(705, 449);
		assertEquals(9, GS.gameIngStatus);
		host.tap(405, 171);
		assertEquals(5, GS.gameIngStatus);
		host.tap(705, 449);
		host.tap(405, 275);
		assertEquals(1, GS.gamePauseStatus);
		host.tap(740, 420);
		assertEquals(-1, GS.gamePauseStatus);
		host.tap(405, 344);
		assertEquals(0, GS.gameMenu2Status);
		host.tap(740, 420);
		assertEquals(-1, GS.gameMenu2Status);
		host.tap(405, 344);
		host.tap(60, 420);
		host.untilShown(host.activity.gameMenuCanvas);
	}

	@Test
	public void soundButtonTogglesAndFreesOrLoads() {
		host.enterPlay(0);
		PS.IS_SoundMU = true;
		host.tap(773, 449);
		assertFalse(PS.IS_SoundMU || PS.IS_SoundAU);
		assertNull(GameHost.get(MuAuPlayer.muaup, "musicPlayer"));
		host.tap(773, 449);
		assertTrue(PS.IS_SoundMU && PS.IS_SoundAU);
		assertTrue(((MediaPlayer) GameHost.get(MuAuPlayer.muaup, "musicPlayer")).isPlaying());
	}

	@Test
	public void appPausePausesTheLevelAndFreesSoundResumeReloadsIt() {
		host.enterPlay(0);
		PS.IS_SoundMU = PS.IS_SoundAU = true;
		host.controller.pause();
		assertEquals(9, GS.gameIngStatus);
		assertNull(GameHost.get(MuAuPlayer.muaup, "musicPlayer"));
		host.controller.resume();
		assertNotNull(GameHost.get(MuAuPlayer.muaup, "musicPlayer"));
		assertTrue(((MediaPlayer) GameHost.get(MuAuPlayer.muaup, "musicPlayer")).isPlaying());
	}
}
