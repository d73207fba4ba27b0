/*
 * Draws MIDP-style primitives and images onto an Android Canvas through one shared Paint. Each
 * call changes that Paint: fill and stroke methods set its style per call, setColor sets a colour
 * that persists for later calls, and drawImageRect turns on anti-aliasing and bitmap filtering for
 * everything drawn afterwards. The image methods first derive a bitmap with Image's crop, scale,
 * rotate or mirror helpers. They then shift the destination point by the anchor flags, so the
 * point names a corner, an edge midpoint or the centre rather than the top-left. Clipping relies
 * on Canvas save and restore pairs, so initClip has to run before setClip.
 */
package com.cydetia.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Path.Direction;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;

import com.alvelor.debug.DebugCode4;
import com.alvelor.debug.DebugCode5;
import com.alvelor.debug1.DebugCode2;

public class Graphics {

	/**
	 * Anchor flags are single bits meant to be ORed, e.g. BOTTOM | RIGHT is 32 + 8 = 40. The draw
	 * methods recognise eight combinations; any other value, including TOP | LEFT, BASELINE or 0,
	 * leaves the point as the top-left corner.
	 */
	public static final int HCENTER = 1, VCENTER = 1 << 1, LEFT = 1 << 2,
			RIGHT = 1 << 3, TOP = 1 << 4, BOTTOM = 1 << 5, BASELINE = 1 << 6;

	private Paint paint = new Paint();

	private Canvas andCanvas;

	public Graphics(Canvas canvas) {
		this.andCanvas = canvas;
	}

	/**
	 * Stretches the whole image into the rectangle from (left, top) to (right, buttom), so a 16x16
	 * image drawn into 0,0,32,32 comes out doubled.
	 */
	public void drawImageRect(Image img, int left, int top, int right, int buttom) {
		paint.setAntiAlias(true); // 设置画笔的锯齿效果
		// setFlags replaces every flag at once, so setFilterBitmap has to come after it or
		// filtering would be cleared again; all three settings stay on the shared Paint.
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		paint.setFilterBitmap(true); // 设置自动抗锯齿
		andCanvas.drawBitmap(img.bitmap,null,new Rect(left,top,right,buttom),paint);
	}
	public void setStrokeStyle(int style) {}

	public void setColor(int color) {
		// A zero alpha byte is treated as plain opaque RGB, e.g. 0x00FF0000 becomes 0xFFFF0000,
		// while a non-zero alpha such as 0x80FF0000 is kept.
		if((color & 0xFF000000) != 0){
			paint.setColor(color);
		}else{
			color = 0xFF000000 | color;
			paint.setColor(color);
		}
	}

	public void setColor(int red, int green, int blue) {
		// Components are added without masking, so each has to be 0 to 255 to stay in its own
		// byte; (255, 128, 0) gives 0xFFFF8000.
		int color = 0xFF000000 + (red << 16) + (green << 8) + blue;
		paint.setColor(color);
	}

	public int getColor() {
		DebugCode2.logic3();
		DebugCode4.logic1();
		DebugCode5.logic5();
		return paint.getColor();
	}

	public void fillRect(int x, int y, int width, int height) {
		paint.setStyle(Style.FILL);
		// Width and height are turned into the right and bottom edges Android expects, so
		// fillRect(10, 10, 5, 5) spans 10 to 15 on each axis.
		andCanvas.drawRect(x, y, x + width, y + height, paint);
	}
	public void drawRect(int x, int y, int width, int height) {
		paint.setStyle(Style.STROKE);
		andCanvas.drawRect(x, y, x + width, y + height, paint);
	}

	public void drawLine(int startX, int startY, int endX, int endY) {
		paint.setStyle(Style.STROKE);
		andCanvas.drawLine(startX, startY, endX, endY, paint);
	}

	// This method differs from the J2ME canvas in that it multiplies the
	// clipping rectangle to the current clipping rectangle rather than
	// replacing the clipping rectangle with the argument passed in.
	public void setClip(int x, int y, int width, int height) {
		// Pops the state saved by the last initClip or setClip and saves again, so each call
		// replaces the previous setClip clip. The pop also undoes any translate or Op-based
		// clipRect made since that save, and a save has to exist already, which initClip provides.
		andCanvas.restore();
		andCanvas.save();
		andCanvas.clipRect(x, y, x + width, y + height);
	}

	public void initClip(int x, int y, int width, int height) {
		// Saving before clipping gives the first setClip a state to restore; Image.getGraphics
		// calls this with the image's own bounds.
		andCanvas.save();
		andCanvas.clipRect(x, y, x + width, y + height );
	}

	public void clipRect(int x, int y, int w, int h) {
		setClip(x, y, w, h);
	}

	public void drawRegion(Image src, int x_src, int y_src, int width,
			int height, int transform, int x_dest, int y_dest, int anchor) {
		drawRegion(src, x_src, y_src, width, height, transform, x_dest, y_dest, anchor, 1.0f, 0f);
	}

	public void drawRegion(Image src, int x_src, int y_src, int width,
			int height, int transform, int x_dest, int y_dest, int anchor, float zoom, float degrees) {
		// Zoom and degrees only apply when the region covers the whole image; a partial region is
		// cropped and drawn at its cropped size. The transform then runs on whichever bitmap
		// resulted.
		Bitmap bitmap;
		if (src.getWidth() == width && src.getHeight() == height) {
			bitmap = src.bitmap;
			if(zoom != 1.0f || degrees != 0f){
				bitmap = Image.createScaleImage(bitmap, zoom, degrees);
			}
		} else {
			bitmap = Bitmap
					.createBitmap(src.bitmap, x_src, y_src, width, height);
		}
		// transform codes map onto the Image.ROTATE_* variants
		switch (transform) {
		case 1:
			bitmap = Image.createTransImage(bitmap, Image.ROTATE_VER);
			break;
		case 2:
			bitmap = Image.createTransImage(bitmap, Image.ROTATE_HOR);
			break;
		case 3:
			bitmap = Image.createTransImage(bitmap, Image.ROTATE_180);
			break;
		case 4:
			bitmap = Image.createTransImage(bitmap, Image.ROTATE_HOR_ROTATE270);
			break;
		case 5:
			bitmap = Image.createTransImage(bitmap, Image.ROTATE_90);
			break;
		case 6:
			bitmap = Image.createTransImage(bitmap, Image.ROTATE_270);
			break;
		case 7:
			bitmap = Image.createTransImage(bitmap, Image.ROTATE_HOR_ROTATE90);
			break;
		default:
			break;
		}

		// Offsets use the size after zoom, rotation and transform; e.g. zoom 2 on a 10x10 image
		// gives 20x20, and a 90 or 270 degree turn of a non-square region swaps its sides.
		width = bitmap.getWidth();
		height = bitmap.getHeight();
		switch (anchor) {
		case VCENTER | HCENTER:// 竖中|横中
			x_dest -= width / 2;
			y_dest -= height / 2;
			break;
		case LEFT | VCENTER:// 左|竖中
			y_dest -= height / 2;
			break;
		case RIGHT | VCENTER:
			x_dest -= width;
			y_dest -= height / 2;
			break;
		case TOP | HCENTER:// 上|横中
			x_dest -= width / 2;
			break;
		case TOP | RIGHT:// 上|右
			x_dest -= width;
			break;
		case BOTTOM | HCENTER:
			x_dest -= width / 2;
			y_dest -= height;
			break;
		case BOTTOM | LEFT:// 底部|左
			y_dest -= height;
			break;
		case BOTTOM | RIGHT:
			y_dest -= height;
			x_dest -= width;
			break;
		default:
			break;
		}
		andCanvas.drawBitmap(bitmap, x_dest, y_dest, paint);
	}

	public void translate(int x, int y) {
		// Moves the canvas origin for later drawing and clipping; a later setClip undoes this if
		// it was made after the most recent save.
		andCanvas.translate(x, y);
	}

	public void fillRoundRect(int x, int y, int width, int height,
			int arcWidth, int arcHeight) {
		paint.setStyle(Style.FILL);
		andCanvas.drawRoundRect(new RectF(x, y, x + width, y + height),
				arcWidth, arcHeight, paint);
	}

	public void drawArc(int x, int y, int width, int height, int startAngle,
			int arcAngle) {
		// Angles go straight to Android in degrees, with 0 at three o'clock and positive sweeps
		// turning clockwise; false gives an open outline, while fillArc passes true to draw a
		// wedge from the centre.
		paint.setStyle(Style.STROKE);
		andCanvas.drawArc(new RectF(x, y, x + width, y + height), startAngle, arcAngle,
				false, paint);
	}

	public void fillArc(int x, int y, int width, int height, int startAngle,
			int arcAngle) {
		paint.setStyle(Style.FILL);
		andCanvas.drawArc(new RectF(x, y, x + width, y + height), startAngle, arcAngle,
				true, paint);
	}

	public void drawRoundRect(int x, int y, int width, int height,
			int arcWidth, int arcHeight) {
		paint.setStyle(Style.STROKE);
		andCanvas.drawRoundRect(new RectF(x, y, x + width, y + height),
				arcWidth, arcHeight, paint);
	}

	public void drawImage(Image img, int x_dest, int y_dest, int anchor) {
		// Uses the image's cached size, e.g. a 40x20 image anchored BOTTOM | RIGHT at (100, 50) is
		// drawn with its top-left at (60, 30).
		switch (anchor) {
		case VCENTER | HCENTER:// 竖中|横中
			x_dest -= img.getWidth() / 2;
			y_dest -= img.getHeight() / 2;
			break;
		case LEFT | VCENTER:// 左|竖中
			y_dest -= img.getHeight() / 2;
			break;
		case RIGHT | VCENTER:
			x_dest -= img.getWidth();
			y_dest -= img.getHeight() / 2;
			break;
		case TOP | HCENTER:// 上|横中
			x_dest -= img.getWidth() / 2;
			break;
		case TOP | RIGHT:// 上|右
			x_dest -= img.getWidth();
			break;
		case BOTTOM | HCENTER:
			y_dest -= img.getHeight();
			x_dest -= img.getWidth() / 2;
			break;
		case BOTTOM | LEFT:// 底部|左
			y_dest -= img.getHeight();
			break;
		case BOTTOM | RIGHT:
			x_dest -= img.getWidth();
			y_dest -= img.getHeight();
			break;
		default:
			break;
		}
		andCanvas.drawBitmap(img.bitmap, x_dest, y_dest, paint);
	}

	public void clipCircleXOR(float x, float y, float radius){
		clipCirclePath(x, y, radius, Region.Op.XOR);
	}

	public void clipRect(int x, int y, int width, int height, Region.Op op) {
		// Combines with the current clip by op and makes no save of its own, so the next setClip's
		// restore discards it.
		andCanvas.clipRect(x, y, x + width, y + height, op);
	}

	public void clipCirclePath(float x, float y, float radius, Region.Op op){
		Path path = new Path();
		path.reset();
		path.addCircle(x, y, radius, Direction.CCW);
		andCanvas.clipPath(path, op);
	}

	/**
	 * The clip getters read the bounding box of the current clip in the current translated
	 * coordinates; for a circular clip they give the enclosing square.
	 */
	public int getClipX() {
		Rect box = andCanvas.getClipBounds();
		return box.left;

	}

	public int getClipY() {
		Rect box = andCanvas.getClipBounds();
		return box.top;

	}

	public int getClipWidth() {
		Rect box = andCanvas.getClipBounds();
		return box.width();

	}

	public int getClipHeight() {

		Rect box = andCanvas.getClipBounds();
		return box.height();

	}

	public void drawRGB(int[] rgbData, int offset, int scanlength, int x,
			int y, int width, int height, boolean processAlpha) {

	}

	public void drawAngleScaleRegion(Image src, int x_src, int y_src,
			int width, int height, int x_dest, int y_dest, int anchor,
			int Angle) {

		// Crops as drawRegion does, then rotates by Angle degrees at scale 1. Rotation grows the
		// bounding box, so a 10x10 region at 45 degrees comes back wider than 10. Anchoring on
		// that rotated size keeps a centre-anchored image centred on its point as it turns.
		Bitmap bitmap;
		if (src.getWidth() == width && src.getHeight() == height) {
			bitmap = src.bitmap;
		} else {
			bitmap = Bitmap
					.createBitmap(src.bitmap, x_src, y_src, width, height);
		}
		bitmap = Image.createTransAngleScaleImage(bitmap, Angle, 1);
		int scale_height = bitmap.getHeight();
		int scale_width = bitmap.getWidth();
		switch (anchor) {
		case VCENTER | HCENTER:// 竖中|横中
			x_dest -= scale_width / 2;
			y_dest -= scale_height / 2;
			break;
		case LEFT | VCENTER:// 左|竖中
			y_dest -= scale_height / 2;
			break;
		case RIGHT | VCENTER:
			x_dest -= scale_width;
			y_dest -= scale_height / 2;
			break;
		case TOP | HCENTER:// 上|横中
			x_dest -= scale_width / 2;
			break;
		case TOP | RIGHT:// 上|右
			x_dest -= scale_width;
			break;
		case BOTTOM | HCENTER:
			x_dest -= scale_width / 2;
			y_dest -= scale_height;
			break;
		case BOTTOM | LEFT:// 底部|左
			y_dest -= scale_height;
			break;
		case BOTTOM | RIGHT:
			y_dest -= scale_height;
			x_dest -= scale_width;
			break;
		default:
			break;
		}
		andCanvas.drawBitmap(bitmap, x_dest, y_dest, paint);
	}
}
