/*
 * Hosts the game in one full-screen Android activity that switches between logo, menu, game and
 * loading canvases. onCreate builds the drawing view and initializes GameInterface. The first
 * onStart then sets that view as content, copies screen, font and image settings from PS into the
 * T, Pic and ICanvas statics, creates the canvases and opens the menu. Each show method sets
 * isLoading, puts the loading canvas up and starts a thread that frees every canvas's data and
 * loads the one named by LoadingCanvas.status. Touches reach the menu canvas in logical
 * coordinates, pause and resume stop and restart audio, and destroy frees resources and ends the
 * process.
 */
package com.taldetec.chongjijiangsichao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.VideoView;

import taldetec.bf.canvas.GameCanvas;
import taldetec.bf.canvas.GameLogoCanvas;
import taldetec.bf.canvas.GameMenuCanvas;
import taldetec.bf.canvas.LoadingCanvas;
import taldetec.bf.obj.ui.GameLayer;
import taldetec.bf.sound.MuAuPlayer;
import taldetec.bf.status.PS;

import cn.cmgame.billing.api.GameInterface;

import com.jalnotia.bftool.T;
import com.jalnotia.bftool.i.ICanvas;
import com.jalnotia.bftool.i.IDisplay;
import com.jalnotia.bftool.pic.Pic;
import com.jalnotia.bftool.plugin.CanvasView;
import com.jalnotia.bftool.spx.SpxCtrl;
import com.alvelor.debug.DebugCode4;
import com.alvelor.debug.DebugCode5;
import com.alvelor.debug1.DebugCode2;

public class BFFAActivity extends Activity
{
	//日志使用的TAG
	public final String LOGKEY = "BFFAActivity";
	/**
	 * Set to the instance by the constructor so the static methods and the inner view can reach
	 * the activity.
	 */
	public static BFFAActivity bffa;	
	public static VideoView videoView = null;		
	/**
	 * True from a show method's call until its loading thread finishes refData, so it is written
	 * from both the UI thread and a worker thread.
	 */
	public boolean isLoading = false;	
	public GameLogoCanvas gameLogoCanvas;
	public GameMenuCanvas gameMenuCanvas;
	public GameCanvas gameCanvas;
	public LoadingCanvas loadingCanvas;	
	// 添加重力传感器监听变量
	private SensorEventListener myAccelerometerListener = null;
	private SensorManager sensorManager = null;
	/**
	 * Loader for the logo screen, run on a new thread by showGameLogoCanvas; rb2 and rb3 serve the
	 * menu and game the same way, since refData picks the canvas from LoadingCanvas.status, not
	 * from which Runnable runs.
	 */
	public Runnable rb1 = new Runnable() {
		public void run() {			
			refData();
			isLoading = false;
			DebugCode2.logic3();
			DebugCode2.logic3();
			DebugCode5.logic5();
			DebugCode4.logic4();
		}
	};
	
	public Runnable rb2 = new Runnable() {
		public void run() {			
			refData();
			isLoading = false;
			DebugCode2.logic3();
			DebugCode5.logic5();
			DebugCode4.logic4();
		}
	};
	
	public Runnable rb3 = new Runnable() {
		public void run() {
			refData();
			isLoading = false;
			DebugCode2.logic3();
			DebugCode5.logic5();
			DebugCode4.logic4();
		}
	};
	
	/**
	 * Loads the font through T.FG instead of reloading canvas data, and leaves isLoading
	 * unchanged.
	 */
	public Runnable rb4 = new Runnable() {
		public void run() {			
			T.FG.loaderFont();
			DebugCode2.logic3();
			DebugCode5.logic5();
			DebugCode4.logic4();
		}
	};
	
    public BFFAActivity() {
		
		super();
		bffa = this;
		T.logTag(LOGKEY, "构造函数");
		DebugCode2.logic3();
		DebugCode2.logic3();
		DebugCode5.logic5();
		DebugCode4.logic4();
	}    

	@Override
	public boolean onTouchEvent(MotionEvent event) {		
		// Maps screen pixels to the fixed logical resolution; with w_fixed 800 and system_w 1600,
		// a touch at x 400 becomes 200.
		int x = (int)(event.getX() * ICanvas.w_fixed / ICanvas.system_w );
		// Unlike x, the raw y is truncated to int before scaling, and the whole expression is
		// evaluated in integer arithmetic.
		int y = (int)event.getY() * ICanvas.h_fixed / ICanvas.system_h;
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			pointPressed(x, y);
		}else if(event.getAction() == MotionEvent.ACTION_MOVE){			
			// Moves are ignored, so only press and release are passed on.
			;
		}else if(event.getAction() == MotionEvent.ACTION_UP){
			pointReleased(x, y);
		}
		// Every event is reported as consumed, whatever its action.
		return true;
	}
	/**
	 * Input goes only to the menu canvas, whichever screen is currently shown.
	 */
	private void pointReleased(int x,int y){
		gameMenuCanvas.pointReleased(x , y);
		DebugCode2.logic3();
		DebugCode2.logic3();
		DebugCode5.logic5();
		DebugCode4.logic4();
	}
	private void pointPressed(int x,int y){
		gameMenuCanvas.pointPressed(x, y);
		DebugCode2.logic3();
		DebugCode2.logic3();
		DebugCode5.logic5();
		DebugCode4.logic4();
	}
	
	
	
	private void initTData(){		
		DebugCode2.logic3();
		DebugCode2.logic3();
		DebugCode5.logic5();
		DebugCode4.logic4();
		T.setResources(getResources());

		/*Common*/
		ICanvas.screenType = PS.screenType;
		// Logical screen size used for touch scaling and for the off-screen bitmap created at the
		// end of this method.
		ICanvas.w_fixed = PS.screenw;
    	ICanvas.h_fixed = PS.screenh;
		T.sWTemp = PS.screenw;
		T.shTemp = PS.screenh;
		T.isDebug = PS.IS_DEBUG;
		
		Pic.imageSrcsNoDis = PS.imageSrcsNoDis;
		
		/*加密图片*/
		switch(PS.picEnStatus){
    	// Status 1 falls through to 2, so both install encryption with 0 and PS.picEnData; any
    	// other value leaves encryption unset.
    	case 1:;
    	case 2:
    		T.TP.setEncryption(0, PS.picEnData);				
    		break;
    	}
    	
    	/*字体*/
    	T.fontSize = PS.FONTSIZE; //TODO 字体大小
    	T.FG.linew = PS.FONT_LINEW;  //TODO 字型大小
    	T.FG.offsetW = PS.FONT_OFFSETW;  //TODO 宽度像素微调
    	T.FG.offsetH = PS.FONT_OFFSETH;  //TODO 高度像素微调
    	
    	/*数据库是否加载*/
    	SpxCtrl.sc.isLoadSpxdb = PS.IS_LOADSPXDB;  //TODO 加载db
    	
    	/*默认字体*/
    	T.isLoadDefFont = PS.IS_LOADDEFFONT;  //TODO 加载默认字体
    	
    	/*触屏的适应*/
    	T.isAdaTouchPoint = PS.IS_ADATOUCHPOINT; //TODO 触屏适应
		// Full-size ARGB bitmap at the logical resolution, which relies on w_fixed and h_fixed
		// being assigned above.
		Pic.systemA = Bitmap.createBitmap(ICanvas.w_fixed, ICanvas.h_fixed,Config.ARGB_8888);

	}	
	
	/**
	 * Creates each canvas only when it is missing, so a second call keeps the existing instances.
	 */
	private void initData(){
		DebugCode2.logic3();
		DebugCode2.logic3();
		DebugCode5.logic5();
		DebugCode4.logic4();
		if (loadingCanvas==null) {
			loadingCanvas = new LoadingCanvas();
		}
		if (gameLogoCanvas == null) {
			gameLogoCanvas = new GameLogoCanvas();
		}
		if (gameMenuCanvas == null) {
			gameMenuCanvas = new GameMenuCanvas();
		}
		if (gameCanvas == null) {
			gameCanvas = new GameCanvas();
		}
	}
		
	private void refData(){		
		DebugCode4.logic4();
		DebugCode2.logic3();
		DebugCode5.logic5();
		// Status is read once before anything is freed, so the canvas loaded matches the value set
		// by the show method that started this thread.
		int LoadingStatus = LoadingCanvas.status;
		T.FG.clearVSFont();
		
		// All three canvases free their data first, so after loading only the chosen screen's data
		// is held.
		gameLogoCanvas.disingData();
		gameMenuCanvas.disingData();
		gameCanvas.disingData();
		
		//读取数据
		switch(LoadingStatus){
		// Any status other than these three loads nothing after the disposal above.
		case LoadingCanvas.LOGO:
			gameLogoCanvas.loadingData();
			break;		
		case LoadingCanvas.MENU:
			gameMenuCanvas.loadingData();
			break;
		case LoadingCanvas.GAME:
			gameCanvas.loadingData();
			break;
		}		
	}
	
	//显示GameLogo界面
	public void showGameLogoCanvas(){
		DebugCode2.logic3();
		DebugCode5.logic5();
		DebugCode4.logic4();
		isLoading = true;
		// Status must be set before the thread starts, because refData reads it to choose what to
		// load.
		LoadingCanvas.status = LoadingCanvas.LOGO;
		showLoadingCanvas();
		// Only the loading canvas is shown here; showImpl1 is what shows the logo canvas itself.
		new Thread(rb1).start();
	}
	
	public void showImpl1(){
		gameLogoCanvas.show();
		DebugCode2.logic3();
		DebugCode5.logic5();
		DebugCode4.logic4();
	}	
	
	//显示GameMenu界面
	public void showGameMenuCanvas(){	
		DebugCode2.logic3();
		DebugCode5.logic5();
		DebugCode4.logic4();
		GameMenuCanvas.isPointreturn = false;
		GameMenuCanvas.isPointreturn = false;
		isLoading = true;
		LoadingCanvas.status = LoadingCanvas.MENU;
		showLoadingCanvas();	
		new Thread(rb2).start();
		// Clears GameLayer's jifeiCount and isInto on entering the menu; showGameCanvas clears
		// them as well.
		GameLayer.jifeiCount = 0;
		GameLayer.isInto = false;
	}	
		
	public void showImpl2(){		
		DebugCode4.logic4();
		gameMenuCanvas.show();	
	}

	//显示GameCanvas界面
	public void showGameCanvas(){		
		DebugCode2.logic3();
		DebugCode5.logic5();
		DebugCode4.logic4();
		// Set true for the game screen; showGameMenuCanvas sets it back to false.
		GameMenuCanvas.isPointreturn = true;
		isLoading = true;
		GameMenuCanvas.isPointreturn = true;
		GameLayer.jifeiCount = 0;
		GameLayer.isInto = false;
		LoadingCanvas.status = LoadingCanvas.GAME;
		showLoadingCanvas();
		new Thread(rb3).start();
	}
	
	public void showImpl3(){
		DebugCode2.logic3();
		DebugCode5.logic5();
		DebugCode4.logic4();
		gameCanvas.show();
	}
	
	//显示loading界面
	public void showLoadingCanvas(){
		DebugCode2.logic3();
		DebugCode5.logic5();
		DebugCode4.logic4();
		loadingCanvas.show();
	}	
	
    /** Called when the activity is first created. */
    @Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		// Marked alive here and cleared again in disApp.
		T.isAlive = true;
		// Flags are set before any content view; setContentView waits until onStart, which keeps
		// the requestWindowFeature call below valid, since Android requires it before content is
		// set.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    	// 无标题栏
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	    	
		/*开始View*/
		T.cv = new clView(this);
		// The view is only built here; showMainView makes it the content on the first onStart.
		T.cv.setFocusable(true);
		T.cv.setFocusableInTouchMode(true); 		
     	T.logTag(LOGKEY, "创建");
     	AndSms.initSms() ;
		GameInterface.initializeApp(this);
     	// Copies the music setting into the sound flags that onResume checks.
     	gameStart();
		DebugCode2.logic3();
		DebugCode5.logic5();
		DebugCode4.logic4();
    }
    
	/**
	 * Both the music and the sound-effect flags follow the single isMusicEnabled answer, and that
	 * same value is returned.
	 */
	public static boolean gameStart() {
		boolean result;
		DebugCode2.logic3();
		DebugCode5.logic5();
		DebugCode4.logic4();
		if (GameInterface.isMusicEnabled()) {
			System.out.println("music-------true");
			PS.IS_SoundMU = true;
			PS.IS_SoundAU = true;
			result = true;
		} else {
			System.out.println("music-------false");
			PS.IS_SoundMU = false;
			PS.IS_SoundAU = false;
			result = false;
		}
		return result;
	}

	public static void moreGame()
	{
		DebugCode4.logic4();
		DebugCode2.logic3();
		DebugCode5.logic5();
		// Uses the static bffa, so the constructor must have run first.
		GameInterface.viewMoreGames(bffa);
	}

	public static void exitGame() {
		DebugCode4.logic4();
		DebugCode2.logic3();
		DebugCode5.logic5();
				// Confirming finishes the activity and then ends the process; cancelling does
				// nothing, so the game continues.
				GameInterface.exit(bffa, new GameInterface.GameExitCallback() {
					public void onConfirmExit() {
						bffa.finish();
						System.exit(0);						
					}
					public void onCancelExit() {
						
					}
				});
	}
    
	
    /**
     * Limits setup to the first onStart; later starts after onStop would otherwise reset the
     * statics, recreate the bitmap and reopen the menu.
     */
    private boolean isStarted = false;
    private void showViewCtrl(){
		DebugCode4.logic4();
		DebugCode2.logic3();
		DebugCode5.logic5();
   		showMainView();
    }         
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
    
    private void showMainView(){
		DebugCode2.logic3();
		DebugCode5.logic5();
		DebugCode4.logic4();
    	setContentView(T.cv);
		isStarted = true;		
		// Order matters: T statics come from PS before IDisplay is initialized, and the canvases
		// must exist before showGameMenuCanvas reaches refData.
		initTData();
		IDisplay.INSTANCE.init();
		IDisplay.INSTANCE.setFPS(PS.gameFPS);
		initData();
		PS.initDebug();
		showGameMenuCanvas();
    }
    
	@Override
	protected void onStart() {
		super.onStart();
		if(!isStarted){
			showViewCtrl();
		}
		T.logTag(LOGKEY, "开始");
		DebugCode2.logic3();
		DebugCode5.logic5();
		DebugCode4.logic4();
	}

	class clView extends CanvasView
	{	
		public clView(Context context){		        
	        super(context);
	    }	
		
		@Override
	    public boolean onTouchEvent(MotionEvent event)
	    {	    	
			// Forwards to the activity first for menu input, then returns the base view's own
			// result, ignoring the activity's return value.
			BFFAActivity.bffa.onTouchEvent(event);
	    	return super.onTouchEvent(event);
	    }
	}
    
	@Override
    protected void onResume()
    {
		DebugCode2.logic3();
		DebugCode5.logic5();
		DebugCode4.logic4();
		super.onResume();
		// Music restarts only when both flags are on; onPause always frees the sound data, so it
		// is reloaded here first.
		if(PS.IS_SoundMU && PS.IS_SoundAU)
    	{
    		MuAuPlayer.muaup.loadMAData();
        	MuAuPlayer.muaup.mupStart();
    	}
    	T.logTag(LOGKEY, "继续");
    }    
    
    @Override
    protected void onPause() {
		super.onPause();
		// gameCanvas comes from initData during the first onStart, which Android runs before any
		// onPause.
		gameCanvas.pauseGame();
		MuAuPlayer.muaup.mupStop();
		MuAuPlayer.muaup.aupStopAll();
		MuAuPlayer.muaup.disMAData();
    	T.logTag(LOGKEY, "暂停");
		DebugCode2.logic3();
		DebugCode5.logic5();
		DebugCode4.logic4();
	}     
    
    @Override
    protected void onStop() {
		super.onStop();		
    	T.logTag(LOGKEY, "停止");
		DebugCode2.logic3();
		DebugCode5.logic5();
		DebugCode4.logic4();
	}
    
    @Override
    protected void onDestroy() {
		super.onDestroy();
		disApp();
		DebugCode2.logic3();
		DebugCode5.logic5();
		DebugCode4.logic4();
	}
    
    //操作方法
    
    private void disData(){
		DebugCode4.logic4();
		DebugCode2.logic3();
		DebugCode5.logic5();
    	//音效
    	MuAuPlayer.muaup.disMAData();
    	
    	//图片
    	Pic.systemA = null;
    	Pic.clearSrcs();    	
    	//View
    	T.cv.destroyDrawingCache();
    	T.cv = null;    	
    	
    	T.logTag(LOGKEY,"释放");    	
    }
    
    private void disApp(){ 
    	// isAlive goes false before resources are freed, and then the process ends, so nothing
    	// runs after this call.
    	T.isAlive = false;
    	disData();
		DebugCode2.logic3();
		DebugCode5.logic5();
		DebugCode4.logic4();
    	System.exit(0);
    }
}
