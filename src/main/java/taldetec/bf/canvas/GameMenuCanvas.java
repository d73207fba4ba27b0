/*
 * Runs the game's main menu. Touches, per-frame button handling and painting are all routed
 * through two shared values: GS.menu2Status and GS.menuStatus. A menu2Status of 1 opens a
 * confirmation overlay, and 0 or 1 stops menu-level touches. menuStatus picks the screen: 2 sound,
 * 3 help, 4 a plain panel, GS.GST_SHOP a grid of purchase items, and any other value the main page
 * with a cycling selector. loadingData must run before the canvas is painted or touched, because
 * it loads the pictures and builds jifeiMenu; disingData releases those pictures again.
 */
package taldetec.bf.canvas;

import android.graphics.Canvas;
import android.graphics.Paint;

import taldetec.bf.sound.MUAU;
import taldetec.bf.sound.MuAuPlayer;
import taldetec.bf.status.GS;
import taldetec.bf.status.PS;
import taldetec.bf.tool.ShareCtrl;
import taldetec.bf.tool.UIB;

import com.jalnotia.bftool.T;
import com.jalnotia.bftool.i.ICanvas;
import com.jalnotia.bftool.pic.Pic;
import com.alvelor.debug.DebugCode5;
import com.taldetec.chongjijiangsichao.AndSms;
import com.taldetec.chongjijiangsichao.BFFAActivity;
import com.cydetia.microedition.lcdui.Graphics;
import com.cydetia.microedition.lcdui.Image;

import java.util.ArrayList;

public class GameMenuCanvas extends ICanvas 
{																											
	@SuppressWarnings("unused") 
	public final String LOGKEY="GameMenuCanvas";
	/**
	 * Picture ids this canvas loads.
	 */
	private int[] imageNumsPNG={1,22,4,6,9,10,23,34,50,51,52};
	/**
	 * A one-element int array holds {0}, so picture id 0 goes on the JPG list; the main page
	 * paints Pic.imageSrcs(0) centred on screen.
	 */
	private int[] imageNumsJPG=new int[1];
	/**
	 * Both lists are refilled by loadingImage and passed to Pic.loadImage and later Pic.disImage,
	 * so the same ids are loaded and released.
	 */
	private ArrayList<Integer> imageAsPNG=new ArrayList<Integer>();
	private ArrayList<Integer> imageAsJPG=new ArrayList<Integer>();

	public GameMenuCanvas()
	{

	}
	
	public void pointReleased(int _x, int _y) 
	{	
		// setMenuStatus(0) sets this flag when the game canvas is shown, so releases after that
		// point are dropped by this canvas.
		if(isPointreturn==true){
			return;
		}
		// Touches are ignored while menu2Status is 0 or 1, and on screens 2, 3 and 4. The shop
		// goes to the twelve-item grid, and any other screen goes to main-page items 12 and 13.
		switch (GS.menu2Status) {
		case 0:		
		case 1:
		break;		
		default:	
			switch (GS.menuStatus) {
			case 3:
			case 4:
			case 2:
				break;
			case GS.GST_SHOP: //商店
				pointerReleasedJifei(_x, _y);
				break;
			default:
				pointerReleasedJifeiMenu(_x, _y);
				break;
			}
			break;
		}
	}

	public void pointPressed(int _x, int _y) 
	{
		switch (GS.menu2Status) {
		case 0:		
		case 1:
		break;		
		default:	
			switch (GS.menuStatus) {
			case 3:
			case 4:
			case 2:
				return;				
			case GS.GST_SHOP: //商店
				pointerPressedJifei(_x, _y);
				return;
			default:
				break;
			}	
			pointerPressedJifeiMenu(_x, _y);
			// On the main page, pointerPressedJifeiMenu arms item 12 and this line arms item 13,
			// the two indexes pointerReleasedJifeiMenu acts on.
			jifeiMenu[13].pointPressed(_x, _y);
			return;
		}
	}
	
	@Override
	public void keyAction() 
	{
		// The shop returns before any on-screen buttons are handled, so it takes input only
		// through pointPressed and pointReleased.
		switch (GS.menu2Status) {
		case 0:		
		case 1:
			break;				
		default:			
			switch (GS.menuStatus) {
			case GS.GST_SHOP: //商店
				return;		
			default:
				break;
			}
			break;
		}

		switch (GS.menu2Status) {
		case 0:
			break;
		case 1: //退出确认
			// The left button sits at x 60 and the right at x 740, both at y 420 and 120 square. A
			// tap is turned into key code 32768 or 65536, and the isKeyPressed checks below act on
			// that code.
			UIB.uib.tbsl.setTBData(60, 420, 120, 120);
			UIB.uib.tbsr.setTBData(740, 420, 120, 120);
			UIB.uib.tbsl.keyAction(mPoint);
			UIB.uib.tbsr.keyAction(mPoint);
			if (UIB.uib.tbsl.getTouchClick()){
				MuAuPlayer.muaup.aupStart(MUAU.AU_5);
				keyPressIng(32768);
			}
			if (UIB.uib.tbsr.getTouchClick()){
				MuAuPlayer.muaup.aupStart(MUAU.AU_5);
				keyPressIng(65536);
			}
			if (isKeyPressed(32768)) {
				// The left choice closes the activity. The right one sets both statuses back to
				// -1, which clears the overlay and shows the main page.
				BFFAActivity.bffa.finish();
			} else if (isKeyPressed(65536)) {
				setMenu2Status(-1);
				setMenuStatus(-1);
			}
			break;		
		default:
			switch (GS.menuStatus) {
			case 3: //帮助
				UIB.uib.tbsr.setTBData(740, 420, 120, 120);
				UIB.uib.tbsr.keyAction(mPoint);
				if (UIB.uib.tbsr.getTouchClick()) {
					MuAuPlayer.muaup.aupStart(MUAU.AU_5);
					keyPressIng(65536);
				}
				if (isKeyPressed(65536)) {
					MuAuPlayer.muaup.aupStart(MUAU.AU_5);
					setMenuStatus(-1);
				}
				break;
			case 4:
				UIB.uib.tbsr.setTBData(740, 420, 120, 120);
				UIB.uib.tbsr.keyAction(mPoint);
				if (UIB.uib.tbsr.getTouchClick()) {
					MuAuPlayer.muaup.aupStart(MUAU.AU_5);
					keyPressIng(65536);
				}
				if (isKeyPressed(65536)) {
					MuAuPlayer.muaup.aupStart(MUAU.AU_5);
					setMenuStatus(-1);
				}
				break;
			case 2: //声音设置
				// Here the left button switches music and effects on and the right one switches
				// them off; both then return to the main page. Turning on loads the sound data
				// before music starts, and turning off stops playback before disMAData releases
				// that data.
				UIB.uib.tbsl.setTBData(147, 415, 120, 120);
				UIB.uib.tbsr.setTBData(653, 415, 120, 120);
				UIB.uib.tbsl.keyAction(mPoint);
				UIB.uib.tbsr.keyAction(mPoint);
				if (UIB.uib.tbsl.getTouchClick())
					keyPressIng(32768);
				if (UIB.uib.tbsr.getTouchClick())
					keyPressIng(65536);
				if (isKeyPressed(32768)) {
					PS.IS_SoundMU = true;
					PS.IS_SoundAU = true; //音效开关
					MuAuPlayer.muaup.loadMAData();
					MuAuPlayer.muaup.mupStart();
					MuAuPlayer.muaup.aupStart(MUAU.AU_5);
					setMenuStatus(-1);
				} else if (isKeyPressed(65536)) {
					MuAuPlayer.muaup.aupStart(MUAU.AU_5);
					PS.IS_SoundMU = false;
					PS.IS_SoundAU = false; //音效开关
					MuAuPlayer.muaup.mupStop();
					MuAuPlayer.muaup.aupStopAll();
					MuAuPlayer.muaup.disMAData();
					setMenuStatus(-1);
				}
				break;
			default:
				// The main page has three buttons. The left one (4096) steps the selector back,
				// the right one (8192) steps it forward, and the middle one (16384) opens the
				// selected entry.
				UIB.uib.tb_l.setTBData(271, 366, 109, 73);
				UIB.uib.tb_l.keyAction(mPoint);
				if (UIB.uib.tb_l.getTouchClick()) {
					MuAuPlayer.muaup.aupStart(MUAU.AU_5);
					keyPressIng(4096);
				}
				if (isKeyPressed(4096))
					pageMenuItem(-1);
				UIB.uib.tb_r.setTBData(535, 365, 107, 79);
				UIB.uib.tb_r.keyAction(mPoint);
				if (UIB.uib.tb_r.getTouchClick()) {
					MuAuPlayer.muaup.aupStart(MUAU.AU_5);
					keyPressIng(8192);
				}
				if (isKeyPressed(8192))
					pageMenuItem(1);
				UIB.uib.tb_s.setTBData(402, 365, 154, 68);
				UIB.uib.tb_s.keyAction(mPoint);
				if (UIB.uib.tb_s.getTouchClick()) {
					MuAuPlayer.muaup.aupStart(MUAU.AU_5);
					keyPressIng(16384);
				}
				if (isKeyPressed(16384))
					setMenuStatus(GS.menuShowStatus);
				break;		
			}
			break;
		}		
	}
	
	private void setMenu2Status(int statue) 
	{
		GS.menu2Status = statue;
	}
	
	/**
	 * Wraps the selector within 0..5 and skips index 1 by stepping again in the same direction.
	 * From 0 with +1 it reaches 1 and recurses to 2; from 0 with -1 it wraps to 5; from 2 with -1
	 * it reaches 1 and recurses to 0. Only callers passing -1 or +1 are shown, and a step of 0
	 * while on 1 would recurse forever.
	 */
	public void pageMenuItem(int i) 
	{
		GS.menuShowStatus += i;
		if (GS.menuShowStatus > 5)
			GS.menuShowStatus = 0;
		if (GS.menuShowStatus < 0)
			GS.menuShowStatus = 5;
		//跳过第1项
		if (GS.menuShowStatus == 1)
			pageMenuItem(i);
	}
	
	@Override
	public void run() 
	{
		// Every branch of the state switch is empty, so each call only runs DebugCode5.logic5().
		DebugCode5.logic5();	
		switch (GS.menu2Status) {
		case 0:		
		case 1:
			break;			
		default:	
			switch (GS.menuStatus) {	
			case 3:
				break;
			case 4:
				break;		
			case 2:
				break;				
			case GS.GST_SHOP:
				break;		
			default:
				break;
			}
			break;
		}			
	}	
	
	@Override
	public void runThread()
	{			
		DebugCode5.logic5();	
		switch (GS.menu2Status) {
		case 0:		
		case 1:
			break;	
		default:
			switch (GS.menuStatus) {
			case 3:
				break;
			case 4:
				break;				
			case GS.GST_SHOP:
				break;		
			default:
				break;
			}
			break;
		}
	}
	
//	jifei
	public static Image dalibao0, dalibao00, shopMenu0, shopMenu00,
			baoshi4, baoshi44, baoshi3, baoshi33,
			baoshi2, baoshi22, baoshi1, baoshi11,
			baoshi0, baoshi00, xinjin4, xinjin44,
			xinjin3, xinjin33, xinjin2, xinjin22,
			xinjin1,
			xinJin0, xinJin11, xinjin00,
			jifeibg, 
			baoshijiajia0, baoshijiajia00, jinbijiajia0, jinbijiajia00,
			jinbibg, baoshibg, numImg,
			exit0, exit00;
	
	/**
	 * Items 0–4 and 5–9 form the two rows of the shop grid, 10 is a single larger item, 11 returns
	 * from the shop, and 12 and 13 are the two main-page buttons. All fourteen share this static
	 * array, and their positions are set again each time they are drawn.
	 */
	public static MenuItem[] jifeiMenu = new MenuItem[14];
	/**
	 * Built only while null, from the Canvas passed to paint, and then kept for later calls.
	 */
	public static Graphics gb;
	public static int GST_GAME_SHOP = 100;	
	public static int GST_GAME_SHOPMENU = 101;	
	public static boolean isPointreturn;
	public static boolean isHeng;
	/**
	 * Each item 0–12 is made from a pair of whole images, one for its normal look and one for its
	 * alternate look. The shared start position 310,292 is overwritten before drawing.
	 * loadingImage calls this after Pic.loadImage, so paint and touch code can index jifeiMenu.
	 */
	public static void initJifei() 
	{
		jifeibg = Tools.loadImage("beijing");
		xinJin0 = Tools.loadImage("0.1");
		xinjin00 = Tools.loadImage("0.1-1");
		jifeiMenu[0] = MenuItem.initWithImg(xinJin0, 0, 0, xinJin0
				.getWidth(), xinJin0.getHeight(), xinjin00, 0, 0,
				xinjin00.getWidth(), xinjin00.getHeight());
		jifeiMenu[0].setPosition(310, 292);

		xinjin1 = Tools.loadImage("2");
		xinJin11 = Tools.loadImage("2-1");
		jifeiMenu[1] = MenuItem.initWithImg(xinjin1, 0, 0, xinjin1
				.getWidth(), xinjin1.getHeight(), xinJin11, 0, 0,
				xinJin11.getWidth(), xinJin11.getHeight());
		jifeiMenu[1].setPosition(310, 292);

		xinjin2 = Tools.loadImage("4");
		xinjin22 = Tools.loadImage("4-1");
		jifeiMenu[2] = MenuItem.initWithImg(xinjin2, 0, 0, xinjin2
				.getWidth(), xinjin2.getHeight(), xinjin22, 0, 0,
				xinjin22.getWidth(), xinjin22.getHeight());
		jifeiMenu[2].setPosition(310, 292);

		xinjin3 = Tools.loadImage("8");
		xinjin33 = Tools.loadImage("8-1");
		jifeiMenu[3] = MenuItem.initWithImg(xinjin3, 0, 0, xinjin3
				.getWidth(), xinjin3.getHeight(), xinjin33, 0, 0,
				xinjin33.getWidth(), xinjin33.getHeight());
		jifeiMenu[3].setPosition(310, 292);

		xinjin4 = Tools.loadImage("12");
		xinjin44 = Tools.loadImage("12-1");
		jifeiMenu[4] = MenuItem.initWithImg(xinjin4, 0, 0, xinjin4
				.getWidth(), xinjin4.getHeight(), xinjin44, 0, 0,
				xinjin44.getWidth(), xinjin44.getHeight());
		jifeiMenu[4].setPosition(310, 292);

		baoshi0 = Tools.loadImage("1");
		baoshi00 = Tools.loadImage("1-1");
		jifeiMenu[5] = MenuItem.initWithImg(baoshi0, 0, 0, baoshi0
				.getWidth(), baoshi0.getHeight(), baoshi00, 0, 0,
				baoshi00.getWidth(), baoshi00.getHeight());
		jifeiMenu[5].setPosition(310, 292);

		baoshi1 = Tools.loadImage("3");
		baoshi11 = Tools.loadImage("3-1");
		jifeiMenu[6] = MenuItem.initWithImg(baoshi1, 0, 0, baoshi1
				.getWidth(), baoshi1.getHeight(), baoshi11, 0, 0,
				baoshi11.getWidth(), baoshi11.getHeight());
		jifeiMenu[6].setPosition(310, 292);

		baoshi2 = Tools.loadImage("6");
		baoshi22 = Tools.loadImage("6-1");
		jifeiMenu[7] = MenuItem.initWithImg(baoshi2, 0, 0, baoshi2
				.getWidth(), baoshi2.getHeight(), baoshi22, 0, 0,
				baoshi22.getWidth(), baoshi22.getHeight());
		jifeiMenu[7].setPosition(310, 292);

		baoshi3 = Tools.loadImage("10");
		baoshi33 = Tools.loadImage("10-1");
		jifeiMenu[8] = MenuItem.initWithImg(baoshi3, 0, 0, baoshi3
				.getWidth(), baoshi3.getHeight(), baoshi33, 0, 0,
				baoshi33.getWidth(), baoshi33.getHeight());
		jifeiMenu[8].setPosition(310, 292);

		baoshi4 = Tools.loadImage("15");
		baoshi44 = Tools.loadImage("15-1");
		jifeiMenu[9] = MenuItem.initWithImg(baoshi4, 0, 0, baoshi4
				.getWidth(), baoshi4.getHeight(), baoshi44, 0, 0,
				baoshi44.getWidth(), baoshi44.getHeight());
		jifeiMenu[9].setPosition(310, 292);

		dalibao0 = Tools.loadImage("30"); //大礼包
		dalibao00 = Tools.loadImage("30-1");
		jifeiMenu[10] = MenuItem.initWithImg(dalibao0, 0, 0, dalibao0
				.getWidth(), dalibao0.getHeight(), dalibao00, 0, 0,
				dalibao00.getWidth(), dalibao00.getHeight());
		jifeiMenu[10].setPosition(310, 292);

		exit0 = Tools.loadImage("fanhui");
		exit00 = Tools.loadImage("fanhui1");
		jifeiMenu[11] = MenuItem.initWithImg(exit0, 0, 0, exit0
				.getWidth(), exit0.getHeight(), exit00, 0, 0,
				exit00.getWidth(), exit00.getHeight());
		jifeiMenu[11].setPosition(310, 292);

		shopMenu0 = Tools.loadImage("shangdian");
		shopMenu00 = Tools.loadImage("shangdian1");
		jifeiMenu[12] = MenuItem.initWithImg(shopMenu0, 0, 0, shopMenu0
				.getWidth(), shopMenu0.getHeight(), shopMenu00, 0, 0,
				shopMenu00.getWidth(), shopMenu00.getHeight());
		jifeiMenu[12].setPosition(310, 292);

		jinbibg = Tools.loadImage("jibitiao");
		baoshibg = Tools.loadImage("zhuanshitiao");
		numImg = Tools.loadImage("shuzi");

		Image img = Tools.loadImage("bt_continue"); //更多游戏
		// Item 13 is cut from a single image split in half: the left half is the normal look and
		// the right half the alternate. For a width of 200, these are x 0..100 and 100..200.
		jifeiMenu[13] = MenuItem.initWithImg(img, 0, 0, img.getWidth() / 2,
				img.getHeight(), img, img.getWidth() / 2, 0, img.getWidth() / 2,
				img.getHeight());
		jifeiMenu[13].setPosition(30, 750);
	}

	public void drawJifeihengping(Graphics g) 
	{
		g.initClip(0, 0, dConfig.S_WIDTH, dConfig.S_HEIGHT);	
		g.drawImage(jifeibg, dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF, dConfig.ANCHOR_HV);
		g.drawImage(jinbibg, 268, 60, dConfig.ANCHOR_HV);
		g.drawImage(baoshibg, 490, 60, dConfig.ANCHOR_HV);
		// The grid positions are set on every draw, replacing the 310,292 from initJifei. Only
		// items 0–11 are painted here, so the shop does not show items 12 and 13.
		jifeiMenu[0].setPosition(134, 171);
		jifeiMenu[1].setPosition(238, 171);
		jifeiMenu[2].setPosition(345, 171);
		jifeiMenu[3].setPosition(451, 171);
		jifeiMenu[4].setPosition(558, 171);
		jifeiMenu[5].setPosition(134, 327);
		jifeiMenu[6].setPosition(238, 327);
		jifeiMenu[7].setPosition(345, 327);
		jifeiMenu[8].setPosition(451, 327);
		jifeiMenu[9].setPosition(558, 327);
		jifeiMenu[10].setPosition(667, 252); //大礼包
		jifeiMenu[11].setPosition(62, 432);
		for (int i = 0; i < 12; i++) {
			jifeiMenu[i].paint(g);
		}

		// The counts are turned into strings and drawn at (232,49) and (450,49). drawImageNumber
		// reads only the first two entries of the short array.
		drawImageNumber(g, numImg, AndSms.jinbi + "", new short[] { 232, 49,
				100, 50 });
		drawImageNumber(g, numImg, AndSms.baoshi + "", new short[] { 450, 49,
				100, 50 });
	}

	/**
	 * Draws a decimal string from a strip image holding eleven equal-width glyph cells, with '0'
	 * to '9' in the first ten and '%' as cell 10. The cell width is the image width divided by
	 * eleven, so for an image 330 wide each glyph is 30 wide. Characters other than digits and '%'
	 * give an offset outside 0..10 and show whatever part of the strip lands in the clip.
	 */
	public static final void drawImageNumber(Graphics g, Image img,
			String string, short[] x) {
		int step = img.getWidth() / 11;
		int y2 = img.getHeight();
		int x1 = x[0];
		int y1 = x[1];
		for (int i = 0; i < string.length(); i++) {
			int az = 0;
			switch (string.charAt(i)) {
			case '%':
				az = 10;
				break;
			default:
				az = string.charAt(i) - '0';
				break;
			}
			//只显示数字图中对应的一格
			g.setClip(step * i + x1, y1, step, y2);
			// The strip is shifted left by az cells so that cell az falls inside the clip. With
			// step 30 and x1 232, a '7' as the third character (i 2) clips to x 292..322 and draws
			// the strip at 232+60-210 = 82. Image cell 7, at 210..240, then lands at 292.
			g.drawImage(img, x1 + step * i - step * az, y1, dConfig.ANCHOR_LT);
		}
		// Resets the clip to the full screen, so later drawing is not confined to the last glyph
		// cell.
		g.setClip(0, 0, dConfig.S_WIDTH, dConfig.S_HEIGHT);
	}

	public void drawJifeishuping(Graphics g) {
		
	}

	public void pointerPressedJifeiMenu(int _x, int _y) 
	{
		jifeiMenu[12].pointPressed(_x, _y);
	}

	public void pointerReleasedJifeiMenu(int _x, int _y) 
	{
		// MenuItem.pointReleased returns the index of the released item. Index 12 writes
		// GS.menuStatus directly, and setMenuStatus has no extra step for the shop either.
		switch (MenuItem.pointReleased(jifeiMenu, _x, _y)) {
		case 12:
			GS.menuStatus = GS.GST_SHOP;
			break;
		case 13:
			BFFAActivity.bffa.moreGame();
			break;
		default:
			break;
		}
	}

	public void pointerPressedJifei(int _x, int _y) 
	{
		for (int i = 0; i < 12; i++) {
			jifeiMenu[i].pointPressed(_x, _y);
		}
	}

	public void pointerReleasedJifei(int _x, int _y) 
	{
		// Top-row items 0–4 send the even codes 0, 2, 4, 6 and 8, and bottom-row items 5–9 send
		// the odd codes 1, 3, 5, 7 and 9. So a column c gives 2c on top and 2c+1 below. Item 10
		// sends code 10, and item 11 goes back to the main page.
		switch (MenuItem.pointReleased(jifeiMenu, _x, _y)) {
		case 0:
			AndSms.into_Message(0, false);
			break;
		case 1:
			AndSms.into_Message(2, false);
			break;
		case 2:
			AndSms.into_Message(4, false);
			break;
		case 3:
			AndSms.into_Message(6, false);
			break;
		case 4:
			AndSms.into_Message(8, false);
			break;
		case 5:
			AndSms.into_Message(1, false);
			break;
		case 6:
			AndSms.into_Message(3, false);
			break;
		case 7:
			AndSms.into_Message(5, false);
			break;
		case 8:
			AndSms.into_Message(7, false);
			break;
		case 9:
			AndSms.into_Message(9, false);
			break;
		case 10:
			AndSms.into_Message(10, false); //大礼包
			break;
		case 11:
			GS.menuStatus = -1;
			break;
		default:
			break;
		}	
	}
	
	@Override
	public void paint(Canvas g,Paint p)
	{
		// The screen is painted first. The menu2Status overlay is then drawn on top, and
		// paintDebug is called last.
		switch (GS.menuStatus) {
		case 0:
			break;
		case 4:
			ShareCtrl.sc.paintBg(g, p);
			T.TP.paintImage(g, p, Pic.imageSrcs(9), 401, 220, 0);
			T.TP.paintImage(g, p, Pic.imageSrcs(51), 401, 33, 0);
			T.TP.paintImage(g, p, Pic.imageSrcs(7), 795, 475, 8);
			break;
		case 3:
			ShareCtrl.sc.paintHelp(g,p);
			break;
		case 2:
			ShareCtrl.sc.paintSound(g,p);
			break;
		case GS.GST_SHOP:
			// The shop and main-page items draw through the Graphics wrapper gb, because
			// drawJifeihengping and MenuItem.paint take a Graphics rather than a Canvas and Paint.
			if (gb == null) 
				gb = new Graphics(g);
			drawJifeihengping(gb);
			break;
		default:
			T.TP.paintImage(g, p, Pic.imageSrcs(0), dConfig.S_WIDTH_HALF , dConfig.S_HEIGHT_HALF , 0);
			T.TP.paintImage(g, p, Pic.imageSrcs(1), dConfig.S_WIDTH_HALF, 170, 0);
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(4), dConfig.S_WIDTH_HALF, 363, GS.menuShowStatus, 6, 0);
			if (gb == null) 
				gb = new Graphics(g);
			// Items 12 and 13 are moved back to the main-page spots on every frame, since the shop
			// and initJifei leave them elsewhere.
			jifeiMenu[12].setPosition(700, 400);
			jifeiMenu[12].paint(gb);
			jifeiMenu[13].setPosition(100, 400);
			jifeiMenu[13].paint(gb);
			break;		
		}
		//退出确认框画在菜单之上
		switch (GS.menu2Status) {
		case 1:
			ShareCtrl.sc.paintB(g, p);				
			T.TP.paintImage(g, p, Pic.imageSrcs(52), dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF, 0);
			// Cells 0 and 1 of the two-cell strip 23 sit at x 5 and 795, on the sides of the left
			// and right confirmation buttons handled in keyAction.
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(23), 5, 475, 0, 2, 7);
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(23), 795, 475, 1, 2, 8);
			break;				
		default:	
			break;
		}
		paintDebug(g,p);	
	}	
		
	private void setMenuStatus(int meStatus) 
	{
		// Ids 0 and 5 act first and then store -1, so the menu is back on the main page
		// afterwards. Id 3 prepares the help screen before it is shown. Other ids are stored
		// unchanged.
		switch (meStatus) {
		case -1:
			break;
		case 0: //开始游戏
			meStatus = -1;
			showGameCanvas();
			// The flag is set after the game canvas is requested, so touch releases from then on
			// are ignored here.
			isPointreturn=true;
			break;
		case 3:
			ShareCtrl.sc.initHelp();		
			break;
		case 4:
			break;
		case 2:
			break;
		case GS.GST_SHOP:
			break;
		case 5: //退出游戏
			meStatus = -1;
			BFFAActivity.bffa.exitGame();
			break;
		default:
			break;
		}
		GS.menuStatus = meStatus;
	}	
	
	private void showGameCanvas() 
	{
		DebugCode5.logic5();
		BFFAActivity.bffa.showGameCanvas();
	}
	
	private void paintDebug(Canvas g,Paint p){
	}
	
	public void loadingData() 
	{
		// The pictures and items are built first. initData then resets both statuses to -1, so the
		// menu opens on the main page with no overlay.
		loadingImage();
		initData();
		DebugCode5.logic5();	
	}
	
	private void initData() 
	{		
		DebugCode5.logic5();
		GS.menu2Status = -1;
		GS.menuStatus = -1;
	}
	
	public void disingData() 
	{
		DebugCode5.logic5();
		// Releases the ids gathered by loadingImage. The jifeiMenu images come from
		// Tools.loadImage and are not passed here.
		Pic.disImage(imageAsPNG, imageAsJPG);
	}

	private void loadingImage() 
	{
		DebugCode5.logic5();	
		// Both lists are cleared first, so a repeated load does not add the ids twice.
		imageAsPNG.clear();
		imageAsJPG.clear();
		for(int intTemp:imageNumsPNG){
			imageAsPNG.add(new Integer(intTemp));
		}
		for(int intTemp:imageNumsJPG){
			imageAsJPG.add(new Integer(intTemp));
		}
		Pic.loadImage(imageAsPNG, imageAsJPG);
		
		initJifei();	
	}
}
