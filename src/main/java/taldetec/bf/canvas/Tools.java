/*
 * Static helpers that load a PNG by its base name and test points against rectangles given as
 * corners or as position plus size.
 */
package taldetec.bf.canvas;

import com.cydetia.microedition.lcdui.Image;

public final class Tools
{
  
  public final static Image loadImage(String fileName)
  {
    Image Picture = null;
    try
    {
      // Any exception is swallowed, so callers get null when the file cannot be loaded.
      Picture = Image.createImage(fileName + ".png");
    }
    catch (Exception e)
    {

    }
    return Picture;
  }
  public final static boolean isPointInRect(int mx, int my, int x1, int y1,
      int x2, int y2)
  {
    // Corners may come in either order, and edges count as inside; with x1 10, x2 5 and mx 7, inX
    // is true.
    boolean inX = x1 > x2 ? (mx <= x1 && mx >= x2) : (mx >= x1 && mx <= x2);
    boolean inY = y1 > y2 ? (my <= y1 && my >= y2) : (my >= y1 && my <= y2);
    return (inX && inY);
  }
  public static boolean isPointInRect_XYWH(int x, int y, short[] box)
  {
    // Box is x, y, width, height; with width 100 the point x range spans 101 values because both
    // edges are included.
    return Tools.isPointInRect(x, y,
        box[0],
        box[1],
        box[0] + box[2],
        box[1] + box[3]);
  }
  public static boolean isPointInRect_XYXY(int x, int y, short[] box)
  {
    return Tools.isPointInRect(x, y,
        box[0],
        box[1],
        box[2],
        box[3]);
  }
  public final static boolean isRectIntersect(short[] rect0, short[] rect1)
  {
    boolean isIntersect = true;
    if (rect0 == null || rect1 == null)
    {
      isIntersect = false;
    }
    else
    {
      // Rects are corner pairs; strict comparisons make rects that only share an edge count as
      // intersecting.
      if (rect0[0] > rect1[2] || rect1[0] > rect0[2] || rect0[1] > rect1[3]
          || rect1[1] > rect0[3])
        isIntersect = false;
    }
    return isIntersect;
  }
}
