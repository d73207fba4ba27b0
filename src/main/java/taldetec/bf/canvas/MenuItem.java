/*
 * A menu button drawn centred at its position, with a normal and a selected image. A press inside
 * its hit box sets a touch flag. A release counts as a click only if that flag was set and the
 * release is also inside the box; every release clears the flag. The static helpers apply these
 * calls to arrays, skipping null slots, and report the first index that matches or -1.
 */
package taldetec.bf.canvas;

import com.alvelor.debug.DebugCode4;
import com.cydetia.microedition.lcdui.Graphics;
import com.cydetia.microedition.lcdui.Image;

public class MenuItem
{
  private Image imgNormal;
  private Image imgSelected;
  /**
   * Holds x, y, width and height of the normal image's source region; hit tests use only the width
   * and height.
   */
  private short[] rect = new short[4];
  private boolean isTouchOn = false;
  private boolean isSelected = false;
  private int posX;
  private int posY;
  private MenuItem()
  {
    DebugCode4.logic4();
  }
  /**
   * Both images are cropped from source images; each value stored in rect is cast to short, so
   * values above 32767 wrap.
   */
  static MenuItem initWithImg(Image imgNormal, int srcXNormal, int srcYNormal, int wNormal, int hNormal, Image imgSelected, int srcXSelected, int srcYSelected, int wSelected, int hSelected)
  {
    MenuItem item = new MenuItem();
    item.imgNormal = Image.createImage(imgNormal, srcXNormal, srcYNormal, wNormal, hNormal, 0);
    item.rect = new short[]{(short)srcXNormal,(short)srcYNormal,(short)wNormal,(short)hNormal};
    item.imgSelected = Image.createImage(imgSelected, srcXSelected, srcYSelected, wSelected, hSelected, 0);
    return item;
  }
  static MenuItem initWithImg(Image imgNormal, Image imgSelected)
  {
    MenuItem item = new MenuItem();
    item.imgNormal = imgNormal;
    // The box covers the whole normal image, so imgNormal must not be null.
    item.rect = new short[]{0,0,(short)imgNormal.getWidth(),(short)imgNormal.getHeight()};
    item.imgSelected = imgSelected;
    return item;
  }
  /**
   * The box is centred on the position because items are drawn with ANCHOR_HV; at (400,240) with a
   * 100 by 40 image it is {350,220,100,40}, and odd sizes halve downwards.
   */
  public short[] getPointRect()
  {
    short[] temprect =
    {(short)(posX-rect[2]/2),(short)(posY-rect[3]/2),rect[2],rect[3]};
    return temprect;
  }
  public void setIsTouch(boolean isTouch)
  {
    this.isTouchOn = isTouch;
  }

  public void setSelected(boolean isSelected)
  {
    this.isSelected = isSelected;
  }
  public boolean isSelected()
  {
    DebugCode4.logic4();
    return isSelected;
  }
  public void setPosition(int posX, int posY)
  {
    this.posX = posX;
    this.posY = posY;
  }
  public int getX()
  {
    return posX;
  }
  public int getY()
  {
    DebugCode4.logic4();
    return posY;
  }
  public boolean pointPressed(int x, int y)
  {
    boolean isRet = false;
    if (Tools.isPointInRect_XYWH(x, y, getPointRect()))
    {
      isRet = true;
      setIsTouch(true);
    }
    return isRet;
  }
  public boolean pointReleased(int x, int y)
  {
    boolean isRet = false;
    // Requiring the earlier press means a drag that starts outside and ends on the item is not a
    // click.
    if (isTouchOn && Tools.isPointInRect_XYWH(x, y, getPointRect()))
    {
      isRet = true;
    }
    setIsTouch(false);
    return isRet;
  }
  public void paint(Graphics g)
  {
    // a selected item that is touched shows the normal image again
    if (isSelected && isTouchOn)
    {
      g.drawImage(imgNormal, posX, posY, dConfig.ANCHOR_HV);
    }
    else if(!isTouchOn && !isSelected)
    {
      g.drawImage(imgNormal, posX, posY, dConfig.ANCHOR_HV);
    }
    else
    {
      g.drawImage(imgSelected, posX, posY, dConfig.ANCHOR_HV);
    }
  }
  public void destory()
  { 
    imgNormal = null;
    imgSelected = null;
    rect = null;
  }

  /**
   * Stops at the first hit, so later items that overlap it are neither tested nor marked as
   * touched.
   */
  public static int pointPressed(MenuItem[] itemlist, int x, int y)
  {
    int id = -1;
    for (int i = 0; i < itemlist.length; i++)
    {
      if (itemlist[i] != null)
      {
        if (itemlist[i].pointPressed(x, y))
        {
          return i;
        }
      }
    }
    return id;
  }
  /**
   * Items after the returned index are not visited, so their touch flag is left as it was.
   */
  public static int pointReleased(MenuItem[] itemlist, int x, int y)
  {
    int id = -1;
    for (int i = 0; i < itemlist.length; i++)
    {
      if (itemlist[i] != null)
      {
        if (itemlist[i].pointReleased(x, y))
        {
          return i;
        }
      }
    }
    return id;
  }

  public static void paint(Graphics g, MenuItem[] itemlist)
  {
    for (int i = 0; i < itemlist.length; i++)
    {
      if (itemlist[i] != null)
      {
        itemlist[i].paint(g);
      }
    }
  }
  /**
   * Slots are nulled in place, so the array keeps its length and the other helpers skip the empty
   * entries.
   */
  public static void Release(MenuItem[] itemlist)
  {
    for (int i = 0; i < itemlist.length; i++)
    {
      if (itemlist[i] != null)
      {
        itemlist[i].destory();
        itemlist[i] = null;
      } 
    }
  }

}
