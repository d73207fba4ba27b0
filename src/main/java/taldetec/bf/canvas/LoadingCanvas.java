/*
 * A loading screen that registers its own images with Pic when constructed, then advances a
 * progress value on each run() call and draws it as a clipped bar with a number. While
 * BFFAActivity.bffa.isLoading is true, the target progress creeps up in timed steps. Once loading
 * ends, the target jumps to the maximum and the shown value catches up. When the shown value
 * equals the maximum, the static status picks showImpl1, showImpl2 or showImpl3; with status NONE,
 * nothing is switched.
 */
package taldetec.bf.canvas;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.jalnotia.bftool.T;
import com.jalnotia.bftool.i.ICanvas;
import com.jalnotia.bftool.pic.Pic;
import com.alvelor.debug.DebugCode5;
import com.taldetec.chongjijiangsichao.BFFAActivity;

import java.util.ArrayList;

public class LoadingCanvas extends ICanvas
{
  public final String LOGKEY = "LoadingCanvas";
  public static final int NONE = 0,LOGO = 1,MENU = 2,GAME = 3;
  /**
   * Set back to NONE by every constructor call, so a caller must assign LOGO, MENU or GAME
   * afterwards for the switch in logic() to fire.
   */
  public static int status = 0;
  /**
   * progressc is the target, progressTemp the value drawn, progresso the maximum, and waitDelay
   * the milliseconds between timed increments of the target.
   */
  private int progressc = 0, progressTemp = 0, progresso = 100, waitDelay = 1500;
  private long waitTime,waitTimeLast;
  private int[] imageNumsPNG = new int[]
  {
      12, 13, 14, 15, 16, 23, 5, 7 
  }; 
  private int[] imageNumsJPG = new int[]
  { 8 };
  private ArrayList<Integer> imageAsPNG = new ArrayList<Integer>();
  private ArrayList<Integer> imageAsJPG = new ArrayList<Integer>();
  public LoadingCanvas()
  {
    DebugCode5.logic5();
    loadingImage();
    initData();
    status = NONE;
  }
  private void initData()
  {
    DebugCode5.logic5();
    DebugCode5.logic5();
  }
  @Override
  public void runThread()
  {
  }
  @Override
  public void paint(Canvas g, Paint p)
  {
    T.TP.paintImage(g, p, Pic.imageSrcs(8), dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF, 0);
    T.TP.paintImage(g, p, Pic.imageSrcs(12), 403, dConfig.S_HEIGHT_HALF+8, 0);
    g.save();
    // Multiplying before dividing keeps integer division from collapsing to zero; at 50 the right
    // edge is 572*50/100+117 = 403, half of the 572-pixel span.
    g.clipRect(117, 240, 572 * progressTemp / progresso + 117, 256);
    T.TP.paintImage(g, p, Pic.imageSrcs(13), 403, dConfig.S_HEIGHT_HALF+8, 0);
    g.restore();
    T.TP.paintImage(g, p, Pic.imageSrcs(14), 403, dConfig.S_HEIGHT_HALF-15, 0);
    T.TP.paintImage(g, p, Pic.imageSrcs(15), 402+95, dConfig.S_HEIGHT_HALF+31, 0);
    T.TP.paintNumberX(g, p, Pic.imageSrcs(16), progressTemp, 524, dConfig.S_HEIGHT_HALF+31, 0, 3);
  }
  @Override
  public void show()
  {
    DebugCode5.logic5();
    // Progress is reset before super.show(), so a reused screen starts again from zero; waitTime
    // is not reset and carries over between shows.
    initShowData();
    super.show();
  }

  private void initShowData()
  {
    DebugCode5.logic5();
    progressc = 0;
    progressTemp = 0;
  }
  private void logic()
  {
    DebugCode5.logic5();
    if (!BFFAActivity.bffa.isLoading)
    {
      // Exact equality works because progressTemp never passes progressc, and progressc is set to
      // progresso once loading stops.
      if (progressTemp == progresso)
      {
        switch (status)
        {
        case LOGO:
          BFFAActivity.bffa.showImpl1();
          break;
        case MENU:
          BFFAActivity.bffa.showImpl2();
          break;
        case GAME:
          BFFAActivity.bffa.showImpl3();
          break;
        }
      }
    }
    
    if (!BFFAActivity.bffa.isLoading)
    {
      progressc = progresso; 
    }
    else
    {
      // Timed increments are only added while the target is at most 90.
      if (progressc <= progresso - 10) 
      {
        waitTimeLast = System.currentTimeMillis();
        // waitTime starts at 0, so the first check after construction passes at once.
        if (waitTimeLast - waitTime >= waitDelay) 
        {
          waitTime = waitTimeLast;
          progressc += T.getRandom(2) + 9; 
        }
      }
    }
    if (progressTemp < progressc)
    {
      // Steps of 5 are taken only when the gap is at least 5 and the target is the maximum, so the
      // value cannot overshoot; from 93 it goes 98, 99, 100.
      if (progressc - progressTemp >= 5 && progressc == progresso)
      {
        progressTemp += 5;
      }
      else
      {
        progressTemp++;
      }
    }
  }
  @Override
  public void run()
  {
    DebugCode5.logic5();
    logic();
  }
  @Override
  public void keyAction()
  {
    DebugCode5.logic5();
  }
  private void loadingImage()
  {
    DebugCode5.logic5();
    imageAsPNG.clear();
    imageAsJPG.clear();
    // Each id is boxed into the list that Pic.loadImage receives; the lists are cleared first, so
    // a repeat call does not duplicate ids.
    for (int intTemp : imageNumsPNG)
    {
      imageAsPNG.add(new Integer(intTemp));
    }
    
    for (int intTemp : imageNumsJPG)
    {
      imageAsJPG.add(new Integer(intTemp));
    }
    Pic.loadImage(imageAsPNG, imageAsJPG);
  }
}
