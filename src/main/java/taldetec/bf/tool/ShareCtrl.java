/*
 * Provides shared drawing helpers on Android Canvas: two offscreen full-size bitmaps with their
 * canvases, tiled and scrolling backgrounds, translucent overlays, a scrolling help page, sector
 * clipping, touch edge detection, random off-screen spawn points and a circle overlap test. The
 * canvas getters return null until initCanvas has run. paintHelp and paintScrollBackground keep
 * their scroll offsets in instance fields, so each call advances the animation by one step.
 */
package taldetec.bf.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import taldetec.bf.canvas.dConfig;

import com.jalnotia.bftool.T;
import com.jalnotia.bftool.i.ICanvas;
import com.jalnotia.bftool.pic.Pic;
import com.alvelor.debug.DebugCode4;
import com.alvelor.debug.DebugCode5;
import com.alvelor.debug1.DebugCode2;

import java.util.TreeMap;

public class ShareCtrl {
	/**
	 * The constructor also assigns sc, so the most recently built ShareCtrl replaces this
	 * instance.
	 */
	public static ShareCtrl sc=new ShareCtrl();
	
	private int intTempW, intTempH, intTempXNum, intTempYNum, yOff;
	
	
	private Bitmap lastMap;
	private Bitmap nextMap;
	private Canvas lastCanvas;
	private Canvas nextCanvas;
	private Paint paint;
	
	public final String LOGKEY="ShareCtrl";
	public ShareCtrl() {	
		DebugCode2.logic3();
		DebugCode4.logic1();
		DebugCode5.logic5();

		sc=this;
	}
    /**
     * 初始化上下层画布
     */
    public void initCanvas(){
		DebugCode5.logic5();
		if(lastMap==null){//上层画布
			lastMap=Bitmap.createBitmap(ICanvas.w_fixed, ICanvas.h_fixed, Bitmap.Config.ARGB_8888);
			lastCanvas=new Canvas(lastMap);
		}
		if(nextMap==null){//下层画布
			nextMap=Bitmap.createBitmap(ICanvas.w_fixed, ICanvas.h_fixed, Bitmap.Config.ARGB_8888);
			nextCanvas=new Canvas(nextMap);
		}
		if(paint==null){
			paint=new Paint();
		}
    }
    public void redoLastCanvas(){
		DebugCode2.logic3();
		DebugCode4.logic1();
		DebugCode5.logic5();
		// Unlike initCanvas, this always replaces the upper bitmap and canvas with new blank ones,
		// dropping whatever was drawn there.
		lastMap=Bitmap.createBitmap(ICanvas.w_fixed, ICanvas.h_fixed, Bitmap.Config.ARGB_8888);
		lastCanvas=new Canvas(lastMap);
    }
    /**
     * 背景贴图
     */
    public void paintBGTile(Canvas g, Paint p, Bitmap image, int x,
			int y, int w, int h) {
		DebugCode5.logic5();
			g.save();
			g.clipRect(new Rect(x, y, x + w, y + h));
			intTempW = image.getWidth();
			intTempH = image.getHeight();
			// Rounds the tile counts up. For w of 100 and a 30-pixel tile, 100/30 is 3 with
			// remainder 10, so 4 columns are drawn and the clip trims the last one to 10 pixels.
			// The image width and height must be nonzero.
			intTempXNum = w / intTempW;
			intTempYNum = h / intTempH;
			if (w % intTempW != 0) {
				intTempXNum++;
			}
			if (h % intTempH != 0) {
				intTempYNum++;
			}
			for (int h_ = 0; h_ < intTempYNum; h_++) {
				for (int w_ = 0; w_ < intTempXNum; w_++) {
					T.TP.paintImage(g, p, image, x + intTempW * w_, y + intTempH
							* h_, 5);
				}
			}
			g.restore();	
	}
    /**
     * 絵颜色
     */
    public void paintColor(Canvas g, Paint p, int alpha, int x, int y, int w, int h, int color){
    	DebugCode5.logic5();
				p.setColor(color);
				p.setStyle(Paint.Style.FILL);
				// Alpha is set after setColor because setColor replaces the paint's alpha with the
				// color's own. It is reset to 255 afterwards so later draws with this paint are
				// opaque, though the color stays changed.
				p.setAlpha(alpha);
				g.drawRect(x, y, x + w, y + h, p);
				p.setAlpha(255);
    }
    public void paintB(Canvas g, Paint p){
		DebugCode5.logic5();
			paintColor(g, p, 200, 0, 0, ICanvas.w_fixed, ICanvas.h_fixed, Color.BLACK);
    	
    }
    public void paintW(Canvas g, Paint p){
		DebugCode5.logic5();
			paintColor(g, p, 200, 0, 0, ICanvas.w_fixed, ICanvas.h_fixed, Color.WHITE);
    }
    public void paintBg(Canvas g, Paint p){
		DebugCode5.logic5();
			T.TP.paintImage(g, p, Pic.imageSrcs(8),dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF, 0);
    }

	public void paintSound(Canvas g, Paint p){
		DebugCode5.logic5();
			paintBg(g, p);
			T.TP.paintImage(g, p, Pic.imageSrcs(5), dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF, 0);//矩形条
			T.TP.paintImage(g, p, Pic.imageSrcs(22), dConfig.S_WIDTH_HALF, 160, 0);//文字
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(23), 147, 415, 0, 2, 7);
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(23), 653, 415, 1, 2, 8);
	}
	/*************************************************************************
	 * 游戏说明
	 ************************************************************************/
    public void initHelp(){
		DebugCode5.logic5();
			yOff=0;
    }
	public void paintHelp(Canvas g, Paint p) {
		
		DebugCode5.logic5();
			paintBg(g, p);//背景
			T.TP.paintImage(g, p, Pic.imageSrcs(9), 401, 220, 0);//边框
			T.TP.paintImage(g, p, Pic.imageSrcs(50), 401, 126, 0);//说明背景
			T.TP.paintImage(g, p, Pic.imageSrcs(6), 401, 33, 0);//头部标题
			g.save();
			g.clipRect(84, 193, 717, 402);
			// The text image starts at y 402, the bottom of the clip, and moves up as yOff falls.
			T.TP.paintImage(g, p, Pic.imageSrcs(34),401,yOff + 402, 1);
			g.restore();
			T.TP.paintImage(g, p, Pic.imageSrcs(7), 795, 475, 8);
			// yOff falls by 3 per call. On the 294th call it reaches -882, passes -881 and
			// restarts, so one cycle draws offsets 0 to -879. initHelp restarts it as well.
			yOff -= 3;
			if(yOff <= -881){
				yOff = 0;
			}
	}
	private int scrollBg_x = 0;
	private int scrollBg_y = 0;
	private int scrollBgSpeed_x = 1;
	private int scrollBgSpeed_y = 1;
	private int scrollBgDelay = 25;
	private long scrollBgTimeo;
	/**
	 * 背景滚动
	 */
	public void paintScrollBackground(Canvas g, Paint p, Bitmap image) {
		DebugCode5.logic5();
			// Draws two extra columns and rows so the grid still covers the screen after it shifts
			// by up to one tile.
			for (int i = 0; i < ICanvas.w_fixed / image.getWidth() + 2; i++) {
				for (int j = 0; j < ICanvas.h_fixed / image.getHeight() + 2; j++) {
					T.TP.paintImage(g, p, image, scrollBg_x + image.getWidth()
							* i, scrollBg_y + image.getHeight() * j,
							5);
				}
			}
			// Moves one step up and left only when scrollBgDelay time units have passed since the
			// last move, so the speed does not depend on how often this is called. Wrapping adds
			// one image size back: a 64-wide image at x -64 goes to 0, which looks identical.
			if (T.getTimec() - scrollBgTimeo >= scrollBgDelay) {
				scrollBgTimeo = T.getTimec();
				scrollBg_x -= scrollBgSpeed_x;
				scrollBg_y -= scrollBgSpeed_y;
				if (image.getWidth() + scrollBg_x <= 0) {
					scrollBg_x = image.getWidth() + scrollBg_x;
				}
				if (image.getHeight() + scrollBg_y <= 0) {
					scrollBg_y = image.getHeight() + scrollBg_y;
				}
			}
	}
	//按键相关
	private boolean isKeyclick=true;
	public void initKeyCtrl(){
		DebugCode2.logic3();
		DebugCode4.logic1();
		DebugCode5.logic5();
			isKeyclick=true;
	}
	/**
	 * Returns false while armed and true while disarmed; a touch disarms it and an empty point map
	 * re-arms it. For maps of sizes 0,1,1,0,0 the results are false,false,true,true,false.
	 */
	public boolean isNeedCtrlClick(TreeMap<Integer, Point> mPoint){
		boolean isNeed=true;
		DebugCode5.logic5();
			if(!isKeyclick){
				if(mPoint.size()==0)isKeyclick=true;
			}else{
				if(mPoint.size()>0)isKeyclick=false;
				isNeed=false;
			}
		return isNeed;
	}




	private Path mPath=new Path();
	public Bitmap getLastMap() {
			return lastMap;
	}
	public Bitmap getNextMap() {
		DebugCode2.logic3();
		DebugCode4.logic1();
		DebugCode5.logic5();
			return nextMap;
	}
    public Canvas getLastCanvas() {
		DebugCode5.logic5();
			return lastCanvas;
	}
	public  Canvas getNextCanvas() {
		DebugCode2.logic3();
		DebugCode4.logic1();
		DebugCode5.logic5();
			return nextCanvas;
	}
	public Paint getPaint() {
			return paint;
	}



	//获取新的在四周的点
	public int[] getNewPosition(int dic)
	{
	        // For -2, a draw of 2 becomes case 4 and a draw of 3 becomes case 5; for -1, the case
	        // comes from T.getRandom(6).
	        if (dic==-2)
			{
				dic=T.getRandom(4);
				if (dic==2)
					dic=4;
				else if (dic==3)
					dic=5;
			}
			else if (dic==-1)
				dic=T.getRandom(6);

			int[] result=new int[2];
			// Every case lands outside the 800x480 layout: x of at least 850, x of at most -250, y
			// of at most -150, or y of at least 630. Any other dic leaves the result at {0, 0}.
			switch (dic)
			{
				case 0:
					result[0]=T.getRandom(850, 1000);
					result[1]=T.getRandom(-50, 110);
					break;
				case 1:
					result[0]=T.getRandom(-200, 1000);
					result[1]=T.getRandom(-350, -150);
					break;
				case 2:
					result[0]=T.getRandom(-450, -250);
					result[1]=T.getRandom(-50, 110);
					break;
				case 3:
					result[0]=T.getRandom(-450, -250);
					result[1]=T.getRandom(370, 530);
					break;
				case 4:
					result[0]=T.getRandom(-350, 1000);
					result[1]=T.getRandom(630, 830);
					break;
				case 5:
					result[0]=T.getRandom(850, 1000);
					result[1]=T.getRandom(370, 530);
					break;
				default:
					break;
			}
			return result;
	}

	/**
	 * 切割扇形
	 */
	public void getSectorClip(Canvas canvas, float center_X, float center_Y, float r,
							   float startAngle, float sweepAngle) {
		DebugCode5.logic5();
			mPath.reset();
			mPath.moveTo(center_X,center_Y);
			double sAngle = startAngle*Math.PI/180;
			double eAngle = sweepAngle*Math.PI/180;
			// sweepAngle is used as an end angle in degrees. The triangle joins the centre to the
			// points at both angles, and the arc spans sweepAngle minus startAngle. For 0 and 90,
			// the region runs from the centre to the quarter arc below and right of it, since y
			// grows downward. The clip stays on the canvas until the caller restores a saved
			// state.
			mPath.lineTo((float)(center_X+ r *Math.cos(sAngle)), (float)(center_Y+ r *Math.sin(sAngle)));
			mPath.lineTo((float)(center_X+ r *Math.cos(eAngle)), (float)(center_Y+ r *Math.sin(eAngle)));
			mPath.close();
			RectF rectF=new RectF(center_X-r,center_Y-r,center_X+r,center_Y+r);
			mPath.addArc(rectF, startAngle, sweepAngle-startAngle);
			canvas.clipPath(mPath);
	}


	/**
	 * 检测两个点范围是否相触
	 * @param x1 本点
	 * @param rad1 范围
	 * @param x2 比较点
	 * @param rad2 范围
	 */
	public boolean touches(int x1, int y1, int rad1, int x2, int y2, int rad2) {
		DebugCode5.logic5();
			boolean result = false;
			int rad = rad1 + rad2;
			// The box test rejects distant points before squaring. For example, (0,0) with radius
			// 3 and (3,4) with radius 2 give rad 5, and 9+16=25 is not above 25, so they touch.
			if (Math.abs(x2 - x1) <= rad && Math.abs(y2 - y1) <= rad) {
				if (rad * rad >= (Math.abs(x2 - x1) * Math.abs(x2 - x1) + Math
						.abs(y2 - y1) * Math.abs(y2 - y1)))
					result = true;
			}
			return result;
	}

}
