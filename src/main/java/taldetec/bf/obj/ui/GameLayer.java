/*
 * Runs one level of a touch-driven zombie game as a single shared GameLayer: a player sprite,
 * zombies, bombs and two timed tools, a katana and a missile. run() advances movement on a 50 ms
 * tick, spawns zombies while GS.gameIngStatus is GAME_ING_INTO and rebuilds the depth-sorted draw
 * list. paint() draws the background, HUD and sliding tool bar, then the sorted sprites, and
 * resolves bomb, missile and katana hits. keyAction() turns touches into tool use, bomb detonation
 * and zombie hits. Between levels, call initData() before updataData(); when the player is caught,
 * a revive dialog is posted to the UI thread.
 */
package taldetec.bf.obj.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.widget.Toast;

import taldetec.bf.canvas.dConfig;
import taldetec.bf.obj.eff.BombSpx;
import taldetec.bf.obj.eff.KatanaSpx;
import taldetec.bf.obj.eff.MissileSpx;
import taldetec.bf.obj.spx.ZombieSpx;
import taldetec.bf.sound.MUAU;
import taldetec.bf.sound.MuAuPlayer;
import taldetec.bf.status.GS;
import taldetec.bf.status.PS;
import taldetec.bf.tool.GameData;
import taldetec.bf.tool.LayerData;
import taldetec.bf.tool.ShareCtrl;
import taldetec.bf.tool.UIB;

import com.jalnotia.bftool.T;
import com.jalnotia.bftool.i.ICanvas;
import com.jalnotia.bftool.pic.Pic;
import com.jalnotia.bftool.spx.SpxUtil;
import com.alvelor.debug.DebugCode4;
import com.alvelor.debug.DebugCode5;
import com.taldetec.chongjijiangsichao.AndSms;
import com.taldetec.chongjijiangsichao.BFFAActivity;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Reached only through getInit(); the lists and timers below persist across levels and are reset
 * by initNext().
 */
public class GameLayer {
	
	/**
	 * run() sets 2 when the player passes the right screen edge; the revive dialog's "否" button
	 * sets 1.
	 */
	public int isDie;//0表示正常,1表示死亡,2表示挑战成功
	/**
	 * True only during a run() tick in which the background scrolls; paint() then shifts bombs by
	 * -moveAddSpd so they stay fixed to the background.
	 */
	private boolean isMove;
	
	/**
	 * Image index drawn as the background; updataData() copies it from nextBgImg, which initData()
	 * picks.
	 */
	private int bgImg;
	private int nextBgImg;
	
	/**
	 * Live zombies; paint() drops any whose status reaches 3, from this list and from alzs.
	 */
	private ArrayList<ZombieSpx> zombies=new ArrayList<ZombieSpx>();
	
	/**
	 * Background x offset; falls by spxSpeed each scrolling tick and stops at -S_WIDTH.
	 */
	private int bgPosition;
	/**
	 * 0 = player walks toward the screen centre, 1 = background scrolls, 2 = player walks on to
	 * the right edge.
	 */
	private int bgStatus;
	private int spxSpeed;
	/**
	 * The player sprite, created once in initData() as ZombieSpx(0) and included in the depth
	 * sort.
	 */
	private ZombieSpx spx;
	
	/**
	 * spxSpeed on scrolling ticks, otherwise 0; subtracted from zombie and bomb x so they move
	 * with the background.
	 */
	private int moveAddSpd;
	/**
	 * Step per tick for zombies, set by initNext() to 5 plus a level bonus.
	 */
	private int moveSpeed;
	/**
	 * Katana state: 0 before level 4, 2 ready to tap, 3 in use, 1 cooling down until knifeT passes
	 * 58, then back to 2.
	 */
	private int isKnife;
	/**
	 * Top edge of the cooldown clip; rises by one every 130 ms, so a full cooldown takes at least
	 * 59 × 130 ≈ 7.7 s.
	 */
	private int knifeT;
	/**
	 * Timestamp for the two-frame flicker of the active katana icon, switched every 60 ms.
	 */
	private long knifeTime;
	/**
	 * Tool bar: 0 shown, 1 sliding out, 3 hidden, 2 sliding back in.
	 */
	private int toolStatus;
	/**
	 * Horizontal shift of the tool icons, from 0 to -260.
	 */
	private int xOff;
	private long knifeTimeo;
	private long moveTimeo;
	/**
	 * Current flicker frame of the katana icon, 0 or 1.
	 */
	private int knifeIndex;
	/**
	 * Missile state with the same meanings as isKnife; it becomes ready from level 14 and cools
	 * down at 260 ms per step, about 15.3 s.
	 */
	private int isMissile;
	private int missileIndex;
	private long missileTime;
	private long missileTimeo;
	private long missileT;
	
	private long toolTimeo;
	/**
	 * Limits the random zombie-type pick in run() to once per 100 ms.
	 */
	private long spxTimeo;
	/**
	 * Counts of spawned ZombieSpx(2), ZombieSpx(3) and ZombieSpx(1) in this level; they cap each
	 * kind.
	 */
	private int type1Num;
	private int type2Num;
	private int typeNum;

	private long updataTimeo;
	/**
	 * rockType 0 means no shake, 1 to 3 a shake at full strength, 4 a decaying shake; rockx and
	 * rocky are the current amplitude.
	 */
	private int rockType,rockx,rocky;
	private long rockTimeo;
	/**
	 * Length in ms of the full-strength shake before it starts to decay.
	 */
	private int rockTime=500;
	
	/**
	 * Random shake offset added to the background position.
	 */
	private int bgX,bgY;
	
	/**
	 * Draw list of player, zombies and bombs, rebuilt by updataZombie() and sorted by absY.
	 */
	private ArrayList<SpxUtil> alzs=new ArrayList<SpxUtil>();
	
	/**
	 * Background images of the current level, released by Pic.disImage on the next updataData() or
	 * distingData().
	 */
	private ArrayList<Integer> imageAsJPG=new ArrayList<Integer>();

	/**
	 * Background images queued by initData() for the next level; loaded at once, adopted by
	 * updataData().
	 */
	private ArrayList<Integer> nextJPG=new ArrayList<Integer>();
	
	/**
	 * PNG images kept from earlier levels, released by updataData() except on levels 3–5 and
	 * 13–15.
	 */
	private ArrayList<Integer> lastPNG=new ArrayList<Integer>();

	private ArrayList<Integer> nextPNG=new ArrayList<Integer>();
	
	/**
	 * Bombs placed by initNext(): one set on the first screen, one set a screen width to the
	 * right.
	 */
	private ArrayList<BombSpx> bombList=new ArrayList<BombSpx>();
	
	/**
	 * Unused indices into GameData.bombPoint; getBombPoint() draws from it without replacement.
	 */
	private ArrayList<Integer> pointList=new ArrayList<Integer>();
	private MissileSpx missileSpx;
	private KatanaSpx katanaSpx;
	/**
	 * Static so the revive dialog's callbacks can read and write it; true while a dialog is up,
	 * which keeps a second collision from opening another.
	 */
	public static boolean isInto;
	
	/**
	 * Creates the two tool effects once; every later reset reuses them.
	 */
	private GameLayer(){
		DebugCode4.logic4();
		if(missileSpx==null)missileSpx=new MissileSpx();
		if(katanaSpx==null)katanaSpx=new KatanaSpx();
	}
	
	private static GameLayer gameLayer;
	/**
	 * 第一个用的方法，相当于构造函数
	 * @return 返回GameLayer对象
	 */
	public static GameLayer getInit(){
		// Lazily creates the single instance that all callers share.
		if(gameLayer==null)gameLayer=new GameLayer();
		return gameLayer;
	}
	
	/**
	 * Draws the background and HUD first, then each sprite in ascending absY so lower sprites
	 * overlap higher ones, and finally the missile and katana effects on top. Hit resolution for
	 * bombs and tools happens here, so scores change during painting.
	 */
	public void paint(Canvas g, Paint p) {
		DebugCode5.logic5();
		paintBg(g,p);
		for (Iterator<SpxUtil> iterator = alzs.iterator(); iterator.hasNext()
				;) {
			SpxUtil spx=iterator.next();
			if(spx instanceof ZombieSpx){
				ZombieSpx zombie=(ZombieSpx) spx;
				switch (zombie.status) {
				case 3:
					// Removing through the iterator keeps the ongoing traversal of alzs valid; the
					// zombie also leaves zombies so run() no longer moves it.
					iterator.remove();
					zombies.remove(zombie);
					break;
				default:
					zombie.paintX(g, p);
					break;
				}
			}else if(spx instanceof BombSpx){
				BombSpx bomb=(BombSpx) spx;
				switch (bomb.getStatus()) {
				// Status 3 is set by a tap in keyAction(); every walking zombie (status 0) that
				// passes the touches test against the bomb with sizes 200 and 20 is killed and
				// scored, then status 5 keeps the blast from counting twice.
				case 3:
					for (ZombieSpx zombie : zombies) {
						switch (zombie.getStatus()) {
						case 0:
							if(ShareCtrl.sc.touches(bomb.curX,
									bomb.curY,200, zombie.absX,zombie.absY-20, 20)){
								zombie.setStatus(2);
								LayerData.getNum++;
							}
							break;
						default:
							break;
						}
					}
					bomb.setStatus(5);
					if(isMove){
						bomb.updateX(-moveAddSpd);
					}
					bomb.paint(g, p);
					break;
				case 4:
					// Only the draw list drops the bomb; updataZombie() rebuilds alzs from
					// bombList on the next run().
					iterator.remove();
					break;
				default:
					if(isMove){
						bomb.updateX(-moveAddSpd);
					}
					bomb.paint(g, p);
					break;
				}
			}
		}
		// Only a fired missile (state 3) is drawn; its own status drives the blast and the return
		// to cooldown.
		switch (isMissile) {
		case 3:
			missileSpx.paint(g, p);
			switch (missileSpx.getStatus()) {
			// Missile status 2 is the impact: zombies in range die, status 4 prevents a second
			// pass, and rock(3) starts the strongest shake.
			case 2:
				for (ZombieSpx zombie : zombies) {
					switch (zombie.getStatus()) {
					case 0:
						if(ShareCtrl.sc.touches(missileSpx.curX,
								missileSpx.curY,200, zombie.absX,zombie.absY, 20)){
							zombie.setStatus(2);
							LayerData.getNum++;
						}
						break;
					default:
						break;
					}
				}
				missileSpx.setStatus(4);
				rock(3);
				break;
			// Status 3 ends the effect and starts the cooldown from missileT 0 with a fresh
			// timestamp.
			case 3:
				isMissile=1;
				missileT=0;
				missileTimeo=T.getTimec();
				break;
			}
			break;
		}
		switch (isKnife) {
		case 3:
			katanaSpx.paint(g, p);
			switch (katanaSpx.getStatus()) {
			// The katana hits every walking zombie whose ZOMBIE_COLL1 box overlaps the screen, and
			// sets status 1 rather than the 2 used by bombs and missiles.
			case 2:
				for (ZombieSpx zombie : zombies) {
					switch (zombie.getStatus()) {
					case 0:
						if(T.TM.intersectRectWithRect(zombie.absX+GameData.ZOMBIE_COLL1[zombie.actionDatIndex][zombie.actionDirect][0],
								zombie.absY+GameData.ZOMBIE_COLL1[zombie.actionDatIndex][zombie.actionDirect][1],
												GameData.ZOMBIE_COLL1[zombie.actionDatIndex][zombie.actionDirect][2],
												GameData.ZOMBIE_COLL1[zombie.actionDatIndex][zombie.actionDirect][3], 
												0,0,dConfig.S_WIDTH,dConfig.S_HEIGHT)){
							zombie.setStatus(1);
							LayerData.getNum++;
						}
						break;
					default:
						break;
					}
				}
				katanaSpx.setStatus(4);
				break;
			case 3:
				isKnife=1;
				knifeT=0;
				knifeTimeo=T.getTimec();
				break;
			}
			break;
		}
	}
	
	/**
	 * 画背景的
	 */
	private void paintBg(Canvas g, Paint p) {
		DebugCode5.logic5();
		// Cases 1 and 2 jitter ±4 px and case 3 ±6 px until rockTime has passed since rock(); case
		// 4 then decays the amplitude.
		switch (rockType) {
		case 1:
			bgX=T.getRandom(-4,4);
			bgY=T.getRandom(-4,4);
			if(T.getTimec()-rockTimeo>rockTime){
				rockType=4;
			}
			rockx=4;
			rocky=4;
			break;
		case 2:
			bgX=T.getRandom(-4,4);
			bgY=T.getRandom(-4,4);
			if(T.getTimec()-rockTimeo>rockTime){
				rockType=4;
			}
			rockx=4;
			rocky=4;
			break;
		case 3:
			bgX=T.getRandom(-6,6);
			bgY=T.getRandom(-6,6);
			if(T.getTimec()-rockTimeo>rockTime){
				rockType=4;
			}
			rockx=6;
			rocky=6;
			break;
		case 4:
			// rockTimeo is not refreshed in case 4, so the test is already true and the amplitude
			// drops by one per call: from 6 the shake ends after six frames, when rockType returns
			// to 0.
			if(T.getTimec()-rockTimeo>50){
				if(rockx>0){
					rockx--;
					rocky--;
					if(rockx<=0){
						rockType=0;
					}
				}
			}
			bgX=T.getRandom(-rockx,rockx);
			bgY=T.getRandom(-rocky,rocky);
			break;
		}
		T.TP.paintImage(g, p, Pic.imageSrcs(bgImg),
				bgPosition+bgX, bgY+dConfig.S_HEIGHT_HALF, 3);

		T.TP.paintImage(g, p, Pic.imageSrcs(30),
				54, 29, 0);
		T.TP.paintNumberX(g, p, Pic.imageSrcs(20),
				LayerData.getNum, 110, 29,0,3);
		T.TP.paintImage(g, p, Pic.imageSrcs(31),
				655, 29, 0);
		// On the success screen the finished level number is shown; during play gameLayer + 1.
		switch (GS.gameIngStatus) {
		case GS.GAME_ING_SUC:
			T.TP.paintNumberX(g, p, Pic.imageSrcs(20),
					GameData.gameLayer, 710, 29,0,3);
			break;
		default:
			T.TP.paintNumberX(g, p, Pic.imageSrcs(20),
					GameData.gameLayer+1, 710, 29,0,3);
			break;
		}
		
		T.TP.paintImageX_FV(g, p, Pic.imageSrcs(19),
				710, 443, 0, 3, 0);
		// Frame 1 or 2 of image 19 reflects whether PS.IS_SoundMU is on.
		if(PS.IS_SoundMU){
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(19),
					760, 441, 1, 3, 0);
		}else {
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(19),
					760, 441, 2, 3, 0);
		}
		
		// Clip to the tool bar slot (x 284–557, y 0–70) so icons sliding left vanish at its edge;
		// restore() below undoes it.
		g.save();
	g.clipRect(284, 0, 557, 70);
		switch (toolStatus) {
		case 0:
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(33), 325, 22, 0,3,0);
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(33), 410, 22, 1,3,0);
			paintNife(g, p,false);
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(33), 495, 22, 2,3,0);
			paintMissile(g, p,false);
			T.TP.paintImage(g, p, Pic.imageSrcs(54), 271, 0, 1);
			break;
		case 1:
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(33),xOff+ 325, 22, 0,3,0);
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(33),xOff+ 410, 22, 1,3,0);
			paintNife(g, p,true);
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(33),xOff+ 495, 22, 2,3,0);
			paintMissile(g, p,true);
			T.TP.paintImage(g, p, Pic.imageSrcs(54), 271, 0, 1,4);
			// Every 50 ms the icons move 6 px left; at -260 they clamp and the bar counts as
			// hidden. 44 steps are needed, about 2.2 s.
			if(T.getTimec()-toolTimeo>50){
				toolTimeo=T.getTimec();
				xOff=xOff-6;
	
				if(xOff<=-260){
					xOff=-260;
					toolStatus=3;
				}
			}
			break;
		case 2:
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(33),xOff+ 325, 22, 0,3,0);
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(33),xOff+ 410, 22, 1,3,0);
			paintNife(g, p,true);
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(33),xOff+ 495, 22, 2,3,0);
			paintMissile(g, p,true);
			T.TP.paintImage(g, p, Pic.imageSrcs(54), 271, 0, 1);
			// Slides back right in 6 px steps and snaps to 0, when the bar counts as shown again.
			if(T.getTimec()-toolTimeo>50){
				toolTimeo=T.getTimec();
				xOff=xOff+6;
	
				if(xOff>=0){
					xOff=0;
					toolStatus=0;
				}
			}
			break;
		case 3:
			T.TP.paintImage(g, p, Pic.imageSrcs(54), 271, 0, 1,4);
			break;
		}
	g.restore();
		// Redraws the bar handle outside the clip so it stays whole; variant 4 is used while the
		// bar is out or going out.
		switch (toolStatus) {
		case 0:
		case 2:
			T.TP.paintImage(g, p, Pic.imageSrcs(54), 271, 0, 1);
			break;
		case 1:
		case 3:
			T.TP.paintImage(g, p, Pic.imageSrcs(54), 271, 0, 1,4);
			break;
		}
		// Draws the touch box set up by keyAction() for the bar handle.
		UIB.uib.tb_l.paintDebug(g, p);
	}

	/**
	 * The isMove parameter shadows the field and means the bar is sliding, so xOff is added to
	 * every x. State 2 draws nothing here; state 1 draws image 55 clipped from knifeT down, so
	 * less of it shows as knifeT grows.
	 */
	private void paintNife(Canvas g, Paint p,boolean isMove) {
		DebugCode5.logic5();
		if(isMove){
			switch (isKnife) {
			case 0:
				T.TP.paintImage(g, p, Pic.imageSrcs(55),xOff+ 410, 30, 0);
				break;
			case 1:
				g.save();
				g.clipRect(xOff+374, knifeT, xOff+443, 349);
				T.TP.paintImage(g, p, Pic.imageSrcs(55),xOff+ 410, 30, 0);
				g.restore();
				if(T.getTimec()-knifeTimeo>130){
					knifeTimeo=T.getTimec();
					knifeT++;
					if(knifeT>58){
						isKnife=2;
					}
				}
				break;
			case 3:
				T.TP.paintImage(g, p, Pic.imageSrcs(55),xOff+ 410, 30, 0);
				// While the katana is active, frames 0 and 1 of image 62 alternate every 60 ms.
				T.TP.paintImageX_FV(g, p, Pic.imageSrcs(62),xOff+ 411, 22, knifeIndex,2,0);
				if(T.getTimec()-knifeTime>60){
					knifeTime=T.getTimec();
					knifeIndex++;
					if(knifeIndex>1){
						knifeIndex=0;
					}
				}
				break;
			}
		}else {
			switch (isKnife) {
			case 0:
				T.TP.paintImage(g, p, Pic.imageSrcs(55),410, 30, 0);
				break;
			case 1:
				g.save();
				g.clipRect(374, knifeT, 443, 349);
				T.TP.paintImage(g, p, Pic.imageSrcs(55),410, 30, 0);
				g.restore();
				if(T.getTimec()-knifeTimeo>130){
					knifeTimeo=T.getTimec();
					knifeT++;
					if(knifeT>58){
						isKnife=2;
					}
				}
				break;
			case 3:
				T.TP.paintImage(g, p, Pic.imageSrcs(55),410, 30, 0);
				T.TP.paintImageX_FV(g, p, Pic.imageSrcs(62),411, 22, knifeIndex,2,0);
				if(T.getTimec()-knifeTime>60){
					knifeTime=T.getTimec();
					knifeIndex++;
					if(knifeIndex>1){
						knifeIndex=0;
					}
				}
				break;
			}
		}
	}
	
	/**
	 * Mirrors paintNife() for the missile slot 85 px further right, with a 260 ms cooldown step
	 * instead of 130 ms.
	 */
	private void paintMissile(Canvas g, Paint p,boolean isMove) {
		DebugCode5.logic5();
		if(isMove){
			switch (isMissile) {
			case 0:
				T.TP.paintImage(g, p, Pic.imageSrcs(55),xOff+ 495, 30, 0);
				break;
			case 1:
				g.save();
				g.clipRect(xOff+460, missileT, xOff+529, 349);
				T.TP.paintImage(g, p, Pic.imageSrcs(55),xOff+ 495, 30, 0);
				g.restore();
				if(T.getTimec()-missileTimeo>260){
					missileTimeo=T.getTimec();
					missileT++;
					if(missileT>58){
						isMissile=2;
					}
				}
				break;
			case 3:
				T.TP.paintImage(g, p, Pic.imageSrcs(55),xOff+ 495, 30, 0);
				T.TP.paintImageX_FV(g, p, Pic.imageSrcs(62),xOff+ 496, 22, missileIndex,2,0);
				if(T.getTimec()-missileTime>60){
					missileTime=T.getTimec();
					missileIndex++;
					if(missileIndex>1){
						missileIndex=0;
					}
				}
				break;
			}
		}else {
			switch (isMissile) {
			case 0:
				T.TP.paintImage(g, p, Pic.imageSrcs(55),495, 30, 0);
				break;
			case 1:
				g.save();
				g.clipRect(460, missileT, 529, 349);
				T.TP.paintImage(g, p, Pic.imageSrcs(55),495, 30, 0);
				g.restore();
				if(T.getTimec()-missileTimeo>260){
					missileTimeo=T.getTimec();
					missileT++;
					if(missileT>58){
						isMissile=2;
					}
				}
				break;
			case 3:
				T.TP.paintImage(g, p, Pic.imageSrcs(55),495, 30, 0);
				T.TP.paintImageX_FV(g, p, Pic.imageSrcs(62),496, 22, missileIndex,2,0);
				if(T.getTimec()-missileTime>60){
					missileTime=T.getTimec();
					missileIndex++;
					if(missileIndex>1){
						missileIndex=0;
					}
				}
				break;
			}
		}
		
	}

	/**
	 * 道具栏要退出或进入
	 */
	public void inOrOut() {
		DebugCode5.logic5();
		switch (toolStatus) {
		case 0:
		case 2:
			toolStatus=1;
			break;
		case 1:
		case 3:
			toolStatus=2;
			break;
		}
	}
	
	/**
	 * 键盘事件
	 */
	public void keyAction() {
		DebugCode4.logic4();
		// Touch box of the bar handle; a click toggles the bar.
		UIB.uib.tb_l.setTBData(265, 30, 45, 65);
		UIB.uib.tb_l.keyAction(ICanvas.mPoint);
		//触摸退出道具栏
		if(UIB.uib.tb_l.getTouchClick()){
			inOrOut();
		}
		int isKatana=isKnife;
		switch (isMissile) {//如果导弹点击后变成瞄准点击
		case 3:
			// After the missile button is pressed and while the missile's status is still 0, the
			// first touch point becomes its target and triggers a level-2 shake.
			switch (missileSpx.getStatus()) {
			case 0:
				Point p=ICanvas.mPoint.get(0);
				if(p!=null){
					missileSpx.setPosition(p.x,p.y);
					rock(2);
				}
				break;
			}
			break;
		}
		switch (toolStatus) {
		case 0:
			switch (isKnife) {
			case 2:
				// The katana is placed at the screen's horizontal centre at the player's height.
				UIB.uib.tb_r.setTBData(410, 39, 85, 72);
				UIB.uib.tb_r.keyAction(ICanvas.mPoint);
				if(UIB.uib.tb_r.getTouchClick()){
					isKnife=3;

					katanaSpx.playKatana();
					katanaSpx.setPosition(dConfig.S_WIDTH_HALF,
							spx.absY);
				}
				break;
			}
			switch (isMissile) {
			case 2:
				UIB.uib.tb_u.setTBData(497, 39, 85, 72);
				UIB.uib.tb_u.keyAction(ICanvas.mPoint);
				if(UIB.uib.tb_u.getTouchClick()){
					isMissile=3;
					missileSpx.playMissile();
				}
				break;
			}
			break;
		case 1:
		case 2:
			switch (isKnife) {
			case 2:
				// While sliding, a button responds only while its left part is right of the clip
				// edge at 284: the katana needs xOff > -73 and the missile xOff > -170.
				if(xOff+357>284){
					UIB.uib.tb_d.setTBData(xOff+410, 39, 85,72);
					UIB.uib.tb_d.keyAction(ICanvas.mPoint);
					if(UIB.uib.tb_d.getTouchClick()){
						isKnife=3;
						katanaSpx.playKatana();
						katanaSpx.setPosition(dConfig.S_WIDTH_HALF, spx.absY);
					}
				}
				break;
			}
			switch (isMissile) {
			case 2:
				if(xOff+454>284){
					UIB.uib.tb_u.setTBData(xOff+497, 39, 85, 72);
					UIB.uib.tb_u.keyAction(ICanvas.mPoint);
					if(UIB.uib.tb_u.getTouchClick()){
						isMissile=3;
						missileSpx.playMissile();
					}
				}
				break;
			}
			break;
		}

		// Any touch plays AU_0. Only the first bomb with status 0–2 that passes the touches test
		// (sizes 40 and 2) is set off, so one tap detonates at most one bomb.
		Point p=ICanvas.mPoint.get(0);
		if(p!=null){
			MuAuPlayer.muaup.aupStart(MUAU.AU_0);
			boolean isBreak=false;
			for (Iterator<BombSpx> iterator = bombList.iterator()
					;iterator.hasNext();) {
				BombSpx bomb=iterator.next();
				switch (bomb.getStatus()) {
				case 0:
				case 1:
				case 2:
					if(ShareCtrl.sc.touches(bomb.curX,
							bomb.curY,
							40, 
							p.x,p.y, 2)){
						bomb.setStatus(3);
						isBreak=true;
						rock(1);
					}
					break;
				}
				if(isBreak)break;
			}
			// Each walking zombie is given the touch point and decides the hit in its own
			// keyAction(); a hit kills it and adds to the score.
			for (Iterator<ZombieSpx> iterator = zombies.iterator()
					; iterator.hasNext();) {
				ZombieSpx type = iterator.next();
				switch (type.getStatus()) {
				case 0:
					type.setPointXY(p.x,p.y);
					if(type.keyAction()){
						type.setStatus(2);
						LayerData.getNum++;
					}
					break;
				}
			}
		}
		
	}

	/**
	 * 主角释放技能去摇晃屏幕
	 * @param i 技能类型
	 */
	public void rock(int i) {
		rockType=i;
		rockTimeo=T.getTimec();
	}

	/**
	 * 判断僵尸这时和主角是否碰到一起
	 * @param zombie 传入的僵尸
	 * @return 是否发生接触
	 */
	private boolean isGetSpx(ZombieSpx zombie){
		return T.TM.intersectRectWithRect(zombie.absX+GameData.ZOMBIE_COLL[zombie.actionDatIndex][zombie.actionDirect][0],
												zombie.absY+GameData.ZOMBIE_COLL[zombie.actionDatIndex][zombie.actionDirect][1],
												GameData.ZOMBIE_COLL[zombie.actionDatIndex][zombie.actionDirect][2],
												GameData.ZOMBIE_COLL[zombie.actionDatIndex][zombie.actionDirect][3], 
												spx.absX+GameData.ZOMBIE_COLL[0][0][0],
												spx.absY+GameData.ZOMBIE_COLL[0][0][1],
												GameData.ZOMBIE_COLL[0][0][2],
												GameData.ZOMBIE_COLL[0][0][3]);
	}

	/**
	 * 改变背景的状态
	 * @param bgStatus 背景的状态
	 */
	public void setBgStatus(int bgStatus) {
		this.bgStatus=bgStatus;
	}

	/**
	 * 更新僵尸顺序,做了排序
	 */
	private void updataZombie() {
		DebugCode4.logic4();
		alzs.clear();
		alzs.add(spx);
		alzs.addAll(zombies);
		alzs.addAll(bombList);
		if(alzs.size()>0){
			quickSort_1(alzs,0,alzs.size()-1);
		}
		
	}
	
	/**
	 * 对僵尸排行
	 * @param vSU 传入的僵尸对象集合
	 * @param left 用于设置查找僵尸对象的开始位置的
	 * @param right 用于设置查找僵尸对象的结束位置的
	 */
	 private void quickSort_1(ArrayList<SpxUtil> vSU, int left, int right)
	 {
		 int i=left;
		 int j=right;
		 
		 int middle=vSU.get((i+j)/2).absY;
		 while(true){
			 while(vSU.get(i).absY-middle < 0 && i < right){
				 i++;
			 }
			 while(vSU.get(j).absY-middle > 0 && j > left){
				 j--;
			 }
			 if(i<=j){
				 SpxUtil obj = vSU.get(i);
				 vSU.set(i, vSU.get(j));
				 vSU.set(j, obj);
				 i++;
				 j--;
			 }
			 if(i>j)break;
		 }
		 if(i < right) quickSort_1(vSU,i,right);
		 if(j > left) quickSort_1(vSU,left,j);
	 } 
	/**
	 * 背景里面的角色更新
	 */
	public void run() {
		DebugCode4.logic4();
		isMove=false;
		if(T.getTimec()-moveTimeo>50){//更新僵尸
			switch (bgStatus) {
			case 1:
				isMove=true;
				moveAddSpd=spxSpeed;
				break;
			default:
				moveAddSpd=0;
				break;
			}
			//更新僵尸的位置
			for (ZombieSpx zombie : zombies) {
				int x=0,y=0;
					// A zombie whose anchor lies on screen chases the player; one off screen is
					// steered back in by moveOutCanvas().
					if(T.TM.intersectRectWithRect(0,0,dConfig.S_WIDTH,dConfig.S_HEIGHT,zombie.absX,zombie.absY,2,2)){
						moveInCanvas(x,y,zombie);
						switch (GS.gameIngStatus) {
						case GS.GAME_ING_INTO:
							switch (isDie) {
							case 0:
								// Contact with the player while alive pauses the game and shows
								// the revive dialog. It is built inside a Runnable posted to
								// AndSms.handler because Android dialogs must be created on the UI
								// thread.
								if(isGetSpx(zombie)&&!isInto){
									AndSms.handler.post(new Runnable() {
										@Override
										public void run() {
											isInto=true;
											BFFAActivity.bffa.gameCanvas.setGameIngStatus(GS.GAME_ING_PAUSE);
											new AlertDialog.Builder(BFFAActivity.bffa).setMessage(strjifei[jifeiCount]).setNegativeButton("否", 
													new DialogInterface.OnClickListener() {
														@Override
														public void onClick(DialogInterface dialog,
																int which) {
															// Declining leaves the player dead and resets the
															// paid-revive counter.
															isDie=1;
															jifeiCount=0;
															isInto=false;
														}
													}).setPositiveButton("是", new DialogInterface.OnClickListener() {
														@Override
														public void onClick(DialogInterface dialog, int whichButton) {
															// The price rises with jifeiCount: 10, 50, 100 gold,
															// then 1, 10, 50 gems, with the last price for
															// counts 5 and up. Paying kills every walking zombie
															// on screen, keeps isDie at 0 and saves. A shortfall
															// resets the counter and returns to the menu.
															switch (jifeiCount) {
															case 0:
																if(AndSms.jinbi>=10){
																	AndSms.jinbi-=10;
																	for (Iterator<ZombieSpx> iterator = zombies.iterator()
																			;iterator.hasNext();) {
																		ZombieSpx zombie = iterator.next();
																		if(T.TM.intersectRectWithRect(0,0,dConfig.S_WIDTH,dConfig.S_HEIGHT,zombie.absX,zombie.absY,2,2)){
																			switch (zombie.getStatus()) {
																			case 0:
																				zombie.setStatus(2);
																				LayerData.getNum++;
																				break;
																			default:
																				break;
																			}
																		}
																	}
																	isDie=0;
																	jifeiCount++;
																	Toast.makeText(BFFAActivity.bffa, "复活成功", 1).show();
																	AndSms.saveMessageData();
																}else {
																	jifeiCount=0;
																	BFFAActivity.bffa.showGameMenuCanvas();
																	Toast.makeText(BFFAActivity.bffa, "金币不足", 1).show();
																}
																break;
															case 1:
																if(AndSms.jinbi>=50){
																	AndSms.jinbi-=50;
																	jifeiCount++;
																	for (Iterator<ZombieSpx> iterator = zombies.iterator()
																			;iterator.hasNext();) {
																		ZombieSpx zombie = iterator.next();
																		if(T.TM.intersectRectWithRect(0,0,dConfig.S_WIDTH,dConfig.S_HEIGHT,zombie.absX,zombie.absY,2,2)){
																			switch (zombie.getStatus()) {
																			case 0:
																				zombie.setStatus(2);
																				LayerData.getNum++;
																				break;
																			default:
																				break;
																			}
																		}
																	}
																	isDie=0;
																	Toast.makeText(BFFAActivity.bffa, "复活成功", 1).show();
																	AndSms.saveMessageData();
																}else {
																	jifeiCount=0;
																	BFFAActivity.bffa.showGameMenuCanvas();
																	Toast.makeText(BFFAActivity.bffa, "金币不足", 1).show();
																}
																break;
															case 2:
																if(AndSms.jinbi>=100){
																	AndSms.jinbi-=100;
																	jifeiCount++;
																	for (Iterator<ZombieSpx> iterator = zombies.iterator()
																			;iterator.hasNext();) {
																		ZombieSpx zombie = iterator.next();
																		if(T.TM.intersectRectWithRect(0,0,dConfig.S_WIDTH,dConfig.S_HEIGHT,zombie.absX,zombie.absY,2,2)){
																			switch (zombie.getStatus()) {
																			case 0:
																				zombie.setStatus(2);
																				LayerData.getNum++;
																				break;
																			default:
																				break;
																			}
																		}
																	}
																	isDie=0;
																	Toast.makeText(BFFAActivity.bffa, "复活成功", 1).show();
																	AndSms.saveMessageData();
																}else {
																	jifeiCount=0;
																	BFFAActivity.bffa.showGameMenuCanvas();
																	Toast.makeText(BFFAActivity.bffa, "金币不足", 1).show();
																}
																break;
															case 3:
																if(AndSms.baoshi>=1){
																	AndSms.baoshi-=1;
																	jifeiCount++;
																	for (Iterator<ZombieSpx> iterator = zombies.iterator()
																			;iterator.hasNext();) {
																		ZombieSpx zombie = iterator.next();
																		if(T.TM.intersectRectWithRect(0,0,dConfig.S_WIDTH,dConfig.S_HEIGHT,zombie.absX,zombie.absY,2,2)){
																			switch (zombie.getStatus()) {
																			case 0:
																				zombie.setStatus(2);
																				LayerData.getNum++;
																				break;
																			default:
																				break;
																			}
																		}
																	}
																	isDie=0;
																	Toast.makeText(BFFAActivity.bffa, "复活成功", 1).show();
																	AndSms.saveMessageData();
																}else {
																	jifeiCount=0;
																	BFFAActivity.bffa.showGameMenuCanvas();
																	Toast.makeText(BFFAActivity.bffa, "宝石不足", 1).show();
																}
																break;
															case 4:
																if(AndSms.baoshi>=10){
																	AndSms.baoshi-=10;
																	jifeiCount++;
																	for (Iterator<ZombieSpx> iterator = zombies.iterator()
																			;iterator.hasNext();) {
																		ZombieSpx zombie = iterator.next();
																		if(T.TM.intersectRectWithRect(0,0,dConfig.S_WIDTH,dConfig.S_HEIGHT,zombie.absX,zombie.absY,2,2)){
																			switch (zombie.getStatus()) {
																			case 0:
																				zombie.setStatus(2);
																				LayerData.getNum++;
																				break;
																			default:
																				break;
																			}
																		}
																	}
																	isDie=0;
																	Toast.makeText((BFFAActivity.bffa), "复活成功", 1).show();
																	AndSms.saveMessageData();
																}else {
																	jifeiCount=0;
																	BFFAActivity.bffa.showGameMenuCanvas();
																	Toast.makeText(BFFAActivity.bffa, "宝石不足", 1).show();
																}
																break;
															default:
																if(AndSms.baoshi>=50){
																	AndSms.baoshi-=50;
																	jifeiCount++;
																	for (Iterator<ZombieSpx> iterator = zombies.iterator()
																			;iterator.hasNext();) {
																		ZombieSpx zombie = iterator.next();
																		if(T.TM.intersectRectWithRect(0,0,dConfig.S_WIDTH,dConfig.S_HEIGHT,zombie.absX,zombie.absY,2,2)){
																			switch (zombie.getStatus()) {
																			case 0:
																				zombie.setStatus(2);
																				LayerData.getNum++;
																				break;
																			default:
																				break;
																			}
																		}
																	}
																	isDie=0;
																	Toast.makeText(BFFAActivity.bffa, "复活成功", 1).show();
																	AndSms.saveMessageData();
																}else {
																	jifeiCount=0;
																	BFFAActivity.bffa.showGameMenuCanvas();
																	Toast.makeText(BFFAActivity.bffa, "宝石不足", 1).show();
																}
																break;
															}
															// Reached after either outcome of the "是" button, so
															// later contact can open a new dialog.
															isInto=false;
														}
													}).show();
										}
									});
								}
								break;
							}
							break;
						}
					}else {
						moveOutCanvas(x,y,zombie);
					}
					// Each zombie faces the player: direction 1 when left of it, 0 otherwise.
					if(zombie.absX<spx.absX){
						zombie.setActionDirect(1);
					}else {zombie.setActionDirect(0);}
			}
			// The player walks right to S_WIDTH_HALF, then the background scrolls left by spxSpeed
			// per tick until -S_WIDTH, then the player walks on. With spxSpeed 4 the scroll takes
			// S_WIDTH / 4 ticks.
			switch (bgStatus) {
			case 1:
				bgPosition-=spxSpeed;
				if(bgPosition<=-dConfig.S_WIDTH){
					bgPosition=-dConfig.S_WIDTH;
					setBgStatus(2);
				}
				break;
			case 2:
				spx.absX+=spxSpeed;
				break;
			default:
				spx.absX+=spxSpeed;
				if(spx.absX>=dConfig.S_WIDTH_HALF){
					spx.absX=dConfig.S_WIDTH_HALF;
					setBgStatus(1);
				}
				break;
			}
			switch (isDie) {
				case 0:
					// Leaving the right edge while alive marks the level as won.
					if(spx.absX>dConfig.S_WIDTH){
						isDie=2;
						//新关卡
					}
				break;
			}
			moveTimeo=T.getTimec();
		}
		
		switch (GS.gameIngStatus) {
		case GS.GAME_ING_INTO:
			// New zombies appear while fewer than maxZombieNum are alive. The first 5 +
			// maxZombieNum / 5 are ZombieSpx(1); with maxZombieNum 20 that is 9. After that a
			// random type is picked at most every 100 ms, and in between tType stays 2.
			if(zombies.size()<GameData.maxZombieNum ){
				ZombieSpx zombie=null;
				int tType=2;
				if(typeNum<5+GameData.maxZombieNum/5){
					tType=2;
				}else if(T.getTimec()-spxTimeo>100){
					spxTimeo=T.getTimec();
					tType=T.getRandom(3);
				}
				switch (tType) {
				case 0:
					// Up to zombie2Num + 1 of ZombieSpx(3) appear, because of the <= test; past
					// that the slot falls back to ZombieSpx(1) without counting.
					if(type2Num<=GameData.zombie2Num)
					{
						zombie=new ZombieSpx(3);
						type2Num++;
					}else {
						zombie=new ZombieSpx(1);
					}
					break;
				case 1:
					if(type1Num<=GameData.zombie1Num)
					{
						zombie=new ZombieSpx(2);
						type1Num++;
					}else {
						zombie=new ZombieSpx(1);
					}
					break;
				default:
					// Once 150 zombies of all kinds have spawned, the default branch creates none
					// and this call adds nothing.
					if(typeNum+type1Num+type2Num<150){
						zombie=new ZombieSpx(1);
						typeNum++;
					}
					break;
				}
				if(zombie!=null){
					int []position;
					// The first five live zombies get positions from getNewPosition(-1), later
					// ones from getNewPosition(-2).
					if(zombies.size()<5){
						position = ShareCtrl.sc.getNewPosition(-1);
					} else {
						position = ShareCtrl.sc.getNewPosition(-2);
					}
					zombie.setAbsXY(position[0], position[1]);
					if(position[0]<spx.absX){
						zombie.setActionDirect(1);
					}else {
						zombie.setActionDirect(0);
					}
					zombies.add(zombie);
				}
			}
			updataZombie();
			break;
		default:
			break;
		}
		
	}

	/**
	 * 僵尸移动到屏幕外面
	 * @param x 僵尸x方向的初始位移
	 * @param y 僵尸y方向的初始位移
	 * @param zombie 设置移动到屏幕外面的僵尸
	 */
	private void moveOutCanvas(int x,int y,ZombieSpx zombie){
		if((zombie.absX<0&&zombie.absY<0)||(zombie.absX<0&&zombie.absY>dConfig.S_HEIGHT)
				||(zombie.absX>dConfig.S_WIDTH&&zombie.absY<0)||(zombie.absX>dConfig.S_WIDTH&&zombie.absY>dConfig.S_HEIGHT)){
			int xy=T.getRandom(3);
			switch (xy) {
			// Case 0 has no break, so it falls into case 1 and sets both x and y; case 1 alone
			// sets only y.
			case 0:
				x = moveSpeed;
			case 1:
				y = moveSpeed;
				break;
			default:
				x = moveSpeed;
				y = moveSpeed;
				break;
			}
			if(zombie.absX>dConfig.S_WIDTH){
				x=-moveSpeed;
			}
			if(zombie.absY>dConfig.S_HEIGHT){
				y=-moveSpeed;
			}
		}else{
			if (zombie.absX<0) {//判断是否与X左边相交
				x = moveSpeed;
			}else if(zombie.absX>dConfig.S_WIDTH) {//判断是否与X右边相交
				x = -moveSpeed;
			}
			if (zombie.absY<0) {//判断是否与Y上边相交
				y = moveSpeed;
			}else if(zombie.absY>dConfig.S_HEIGHT) {//判断是否与Y下边相交
				y = -moveSpeed;
			}
		}
		zombie.move(x, y);
	}
	
	/**
	 * 僵尸在CANVAS里面的运动
	 * @param x 僵尸x方向的初始位移
	 * @param y 僵尸y方向的初始位移
	 * @param zombie 设置僵尸在CANVAS里面的运动
	 */
	private void moveInCanvas(int x,int y,ZombieSpx zombie){
		int xTemp=Math.abs(zombie.absX-spx.absX);
		int yTemp=Math.abs(zombie.absY-spx.absY);
		if(xTemp>10&&yTemp>10){
			int xy=T.getRandom(3);
			switch (xy) {
			case 0:
				x = moveSpeed;
				y = moveSpeed;
				break;
			case 1:
				y = moveSpeed;
				break;
			default:
				x = moveSpeed;
				y = moveSpeed;
				break;
			}
		}else if (xTemp>10) {
			x = moveSpeed;
		}else if (yTemp>10) {
			y = moveSpeed;
		}
		if(zombie.absX>spx.absX){
			x=-x;
		}
		switch (moveAddSpd) {
		case 0:
			break;
		default:
			x=x-moveAddSpd;
			break;
		}
		
		// The y step is negated when the zombie is below the player, so it always closes in.
		zombie.move(x, zombie.absY>spx.absY?-y:y);
	}
	/**
	 * 游戏有过关需要用的
	 */
	private void initNext() {
		DebugCode4.logic4();
		zombies.clear();
		alzs.clear();
		isDie=0;
		LayerData.getNum=0;
		// Levels beyond the gameZombieNum table use 50 zombies.
		if(GameData.gameLayer<GameData.gameZombieNum.length){
			GameData.maxZombieNum=GameData.gameZombieNum[GameData.gameLayer];
		}else {
			GameData.maxZombieNum=50;
		}
		GameData.zombie1Num=GameData.gameLayer-1;
		GameData.zombie2Num=GameData.zombie1Num/2;
		spx.setAbsXY(0, 270);
		int addSpd;
		// Speed bonus by level: 0 below 2, 1 for 2–17, 2 for 18–20, 3 for 21–50, 4 from 51; level
		// 20 thus has moveSpeed 7.
		if(GameData.gameLayer<2){
			addSpd=0;
		}else if(GameData.gameLayer<5){
			addSpd=1;
		}else if(GameData.gameLayer<11){
			addSpd=1;
		}else if(GameData.gameLayer<18){
			addSpd=1;
		}else if(GameData.gameLayer<21){
			addSpd=2;
		}else if(GameData.gameLayer<31){
			addSpd=3;
		}else if(GameData.gameLayer<41){
			addSpd=3;
		}else if(GameData.gameLayer<51){
			addSpd=3;
		}else{
			addSpd=4;
		}
		moveSpeed=5+addSpd;
		spxSpeed=4;
		toolStatus=0;
		xOff=0;
		// The katana is ready from level 4 and the missile from level 14; earlier levels show them
		// locked (state 0).
		if(GameData.gameLayer>3){
			isKnife=2;
			UIB.uib.initButn();
		}else {
			isKnife=0;
		}
		if(GameData.gameLayer>13){
			isMissile=2;
		}else {
			isMissile=0;
		}
		// Level + 1 bombs per screen, capped at 30. Level 5 places 6 bombs on the first screen and
		// 6 one screen width to the right.
		int bombN=GameData.gameLayer+1;
		if(bombN>30)bombN=30;
		bombList.clear();
		for (int i = 0; i <bombN; i++) {
			int abp=getBombPoint();
			bombList.add(new BombSpx(GameData.bombPoint[abp][0],
					GameData.bombPoint[abp][1]));
		}
		for (int i = 0; i <bombN; i++) {
			int abp=getBombPoint();
			bombList.add(new BombSpx(GameData.bombPoint[abp][0]+dConfig.S_WIDTH,
					GameData.bombPoint[abp][1]));
		}
		bgPosition=0;
		bgStatus=0;
		type2Num=0;
		type1Num=0;
		typeNum=0;
		isMove=false;
	}

	/**
	 * 随机取一个还没用过的炸弹位置下标，全部用完后重新填充
	 * @return 炸弹位置在GameData.bombPoint里的下标
	 */
	private int getBombPoint() {
		// pointList keeps its remaining indices across levels, so a new level continues the
		// previous draw until the pool empties.
		DebugCode4.logic4();
		if(pointList.size()==0){
			for (int i = 0; i < GameData.bombPoint.length; i++) {
				pointList.add(i);
			}
		}
		int index=T.getRandom(pointList.size());
		// index is an int, so this is the positional remove, which returns the stored bombPoint
		// index.
		return pointList.remove(index);
	}

	/**
	 * Prepares the next level: increments gameLayer, chooses its background and starts loading its
	 * images. updataData() must follow to adopt them.
	 */
	public void initData() {
		if(spx==null)spx=new ZombieSpx(0);
		moveSpeed=10;
		spxSpeed=8;
		GameData.gameLayer++;
		GameData.ID=0;
		// A new background is picked at level 0, on even levels below 8 and on multiples of 5 from
		// 8; otherwise nextBgImg keeps its previous value.
		switch (GameData.gameLayer) {
		case 0:
			nextBgImg=GameData.bgImg[T.getRandom(GameData.bgImg.length)];
			break;
		default:
			if(GameData.gameLayer<8){
				if(GameData.gameLayer%2==0)
					nextBgImg=GameData.bgImg[T.getRandom(GameData.bgImg.length)];
			}else{
				if(GameData.gameLayer%5==0)
					nextBgImg=GameData.bgImg[T.getRandom(GameData.bgImg.length)];
			}
			break;
		}
		if(nextBgImg==0){
			nextBgImg=GameData.bgImg[0];
		}
		nextJPG.add(nextBgImg);
		// If the background is reused, it is taken out of the current list so updataData() does
		// not release an image the next level needs.
		if(nextBgImg==bgImg){
			if(imageAsJPG.size()>0)imageAsJPG.remove(imageAsJPG.indexOf(bgImg));
		}
		// Level 3 queues PNG 60 and level 13 PNG 61.
		switch (GameData.gameLayer) {
		case 3:
			nextPNG.add(60);
			break;
		case 13:
			nextPNG.add(61);
			break;

		}
		Pic.loadImage(nextPNG, nextJPG);
	}

	/**
	 * Switches to the background chosen by initData(), releases the previous level's images, moves
	 * the queued lists into the current ones and resets the level through initNext().
	 */
	public void updataData() {
		bgImg=nextBgImg;
		if(lastPNG.size()>0&&imageAsJPG.size()>0){
			// On levels 3–5 and 13–15 the PNGs are kept and lastPNG is not cleared, so the new
			// ones are appended to it.
			switch(GameData.gameLayer){
			case 3:
			case 4:
			case 5:
			case 13:
			case 14:
			case 15:
				Pic.disImage(null, imageAsJPG);
				break;
			default:
				Pic.disImage(lastPNG, imageAsJPG);
				lastPNG.clear();
				break;
			}
			imageAsJPG.clear();
			
		}else if(lastPNG.size()>0){
			switch(GameData.gameLayer){
			case 3:
			case 4:
			case 5:
			case 13:
			case 14:
			case 15:
				break;
			default:
				Pic.disImage(lastPNG, null);
				lastPNG.clear();
				break;
			}
			
		}else if(imageAsJPG.size()>0){
			Pic.disImage(null, imageAsJPG);
			imageAsJPG.clear();
		}
		imageAsJPG.addAll(nextJPG);
		lastPNG.addAll(nextPNG);
		nextJPG.clear();
		nextPNG.clear();
		initNext();
	}
	
	/**
	 * Releases all level images, pending and current, in one Pic.disImage call and empties every
	 * sprite list and the bomb position pool.
	 */
	public void distingData() {
		DebugCode4.logic4();
		imageAsJPG.addAll(nextJPG);
		nextPNG.addAll(lastPNG);
		nextJPG.clear();
		
		zombies.clear();
		bombList.clear();
		alzs.clear();
		pointList.clear();
		Pic.disImage(nextPNG, imageAsJPG);
		
	}
	

	
	/**
	 * Paid revives in this run; it selects both the prompt in strjifei and the price, and returns
	 * to 0 when the player declines or cannot pay.
	 */
	public static int jifeiCount;
	/**
	 * Prompts in the same order as the prices checked in the revive dialog's switch.
	 */
	public static String []strjifei={"是否花费10金币购买复活？",
									"是否花费50金币购买复活？",
									"是否花费100金币购买复活？",
									"是否花费1宝石购买复活？",
									"是否花费10宝石购买复活？",
									"是否花费50宝石购买复活？"};

	
	

}
