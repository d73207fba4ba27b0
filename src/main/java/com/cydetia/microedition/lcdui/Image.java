/*
 * Wraps an Android Bitmap together with a cached width and height, and builds it from assets,
 * drawable resources, encoded bytes, pixel arrays or a region of another image. Static helpers
 * make new bitmaps by rotating, mirroring, scaling or combining these, and Graphics calls them
 * while drawing regions. Most failures produce null rather than an exception, and the factories
 * return a null Image when no bitmap was made. getGraphics returns a Graphics whose drawing lands
 * in this image's bitmap.
 */
package com.cydetia.microedition.lcdui;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.alvelor.debug.DebugCode4;
import com.alvelor.debug.DebugCode5;
import com.alvelor.debug1.DebugCode2;
import com.taldetec.chongjijiangsichao.BFFAActivity;
import com.taldetec.chongjijiangsichao.R;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

public class Image {

	public Bitmap bitmap;

	/**
	 * Because this is true, createImage(String) always reads from assets and never reaches
	 * getBitmap.
	 */
	public static final boolean GET_IMG_FORM_ASSETS = true;
	/**
	 * Copied from the bitmap by the factories and not refreshed if bitmap is replaced later; they
	 * stay 0 for an Image made with the bare constructor.
	 */
	int width, height;

	/**
	 * Codes for createTransImage, where ROTATE_NONE and any unknown code match no case and give
	 * null.
	 */
	public static final int ROTATE_NONE = 0;
	public static final int ROTATE_90 = 1;
	public static final int ROTATE_180 = 2;
	public static final int ROTATE_270 = 3;
	public static final int ROTATE_HOR = 4;
	public static final int ROTATE_VER = 5;
	public static final int ROTATE_HOR_ROTATE270 = 6;
	public static final int ROTATE_HOR_ROTATE90 = 7;


	public Image() {
	}

	/**
	 *
	 * @param path
	 *            路径
	 * @return 返回Bitmap
	 */
	public static Bitmap getBitmap(String path) {
		// Uses the file name stem as a drawable field name, so "/img/hero.png" reads
		// R.drawable.hero by reflection. A failed lookup prints a trace and returns null, but a
		// name with no dot makes substring throw, and none of the catches cover that.
		int rIndex = path.lastIndexOf("/");
		String resStr = path.substring(rIndex + 1);
		String beforeDot = resStr.substring(0, resStr.lastIndexOf("."));
		try {
			Field f = R.drawable.class.getDeclaredField(beforeDot);
			int i = f.getInt(beforeDot);
			return BitmapFactory.decodeResource(BFFAActivity.bffa.getResources(), i);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return null;

	}

	public static Bitmap getImageFromAssetsFile(String fileName) {
		Bitmap image = null;
		int rIndex = fileName.lastIndexOf("/");
		// Drops any directory, so "/img/hero.png" opens "hero.png" at the assets root; an open or
		// read error gives null.
		fileName = fileName.substring(rIndex + 1);
		AssetManager am = BFFAActivity.bffa.getResources().getAssets();
		try {
			InputStream is = am.open(fileName);
			image = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return image;

	}

	// 旋转
	public static Bitmap createTransImage(Bitmap img, int trans) {
		// Every case builds a new bitmap. A 90 or 270 degree turn swaps the sides, so 30x10
		// becomes 10x30, and mirroring then turning 180 degrees amounts to a vertical flip. An
		// exception or an unmatched code returns null.
		Bitmap bitmap = null;
		int src_width, src_height;
		try {
			src_width = img.getWidth();
			src_height = img.getHeight();
			Matrix matrix = new Matrix();
			switch (trans) {
			case ROTATE_90:
				matrix.postRotate(90);
				bitmap = Bitmap.createBitmap(img, 0, 0, src_width, src_height,
						matrix, true);
				break;
			case ROTATE_180:
				matrix.postRotate(180);
				bitmap = Bitmap.createBitmap(img, 0, 0, src_width, src_height,
						matrix, true);
				break;
			case ROTATE_270:
				matrix.postRotate(270);
				bitmap = Bitmap.createBitmap(img, 0, 0, src_width, src_height,
						matrix, true);
				break;
			case ROTATE_HOR:
				bitmap = creatflipImage(img, src_width, src_height);
				break;
			case ROTATE_VER:
				Bitmap bitmap1 = creatflipImage(img, src_width, src_height);
				matrix.postRotate(180);
				bitmap = Bitmap.createBitmap(bitmap1, 0, 0, src_width,
						src_height, matrix, true);
				break;
			case ROTATE_HOR_ROTATE270:
				Bitmap bitmap2 = creatflipImage(img, src_width, src_height);
				matrix.postRotate(270);
				bitmap = Bitmap.createBitmap(bitmap2, 0, 0, src_width,
						src_height, matrix, true);
				break;
			case ROTATE_HOR_ROTATE90:
				Bitmap bitmap3 = creatflipImage(img, src_width, src_height);
				matrix.postRotate(90);
				bitmap = Bitmap.createBitmap(bitmap3, 0, 0, src_width,
						src_height, matrix, true);

				break;
			default:
				break;
			}
		} catch (Exception e) {
			bitmap = null;
		}
		return bitmap;
	}

	// 镜像
	private static Bitmap creatflipImage(Bitmap bmp, int width,
			int height) {
		// Camera.rotateY(180) sends each x to -x, and translating by width moves the mirrored
		// pixels back into 0 to width. The result is a new mutable ARGB_8888 bitmap of the given
		// size.
		Canvas canvas = new Canvas();
		Paint paint = new Paint();
		Bitmap bitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		canvas.setBitmap(bitmap);
		Camera camera = new Camera();
		Matrix matrix = new Matrix();
		camera.rotateY(180);
		camera.getMatrix(matrix);
		matrix.postTranslate(width, 0);
		canvas.save();
		canvas.drawBitmap(bmp, matrix, paint);
		canvas.restore();
		return bitmap;
	}

	public static Image createImage(byte[] imageData, int imageOffset,
			int imageLength) {
		Image img = new Image();
		img.bitmap = BitmapFactory.decodeByteArray(imageData, imageOffset,
				imageLength);
		// Undecodable bytes give a null Image rather than one with a null bitmap.
		if (img.bitmap != null) {
			img.width = img.bitmap.getWidth();
			img.height = img.bitmap.getHeight();
		} else {
			img = null;
		}
		return img;
	}

	public static Image createRGBImage(int[] rgb, int width, int height,
			boolean processAlpha) {
		Image img = new Image();
		img.bitmap = Bitmap.createBitmap(rgb, width, height,
				Bitmap.Config.ARGB_8888);
		if (img.bitmap != null) {
			img.width = width;
			img.height = height;
		} else {
			img = null;
		}
		return img;
	}

	public static Image createImage(int width, int height) {
		Image img = new Image();
		img.bitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		if (img.bitmap != null) {
			img.width = width;
			img.height = height;
		} else {
			img = null;
		}
		return img;
	}

	public Graphics getGraphics() {
		DebugCode2.logic3();
		DebugCode4.logic1();
		DebugCode5.logic5();
		// Each call makes a new Canvas on this image's bitmap, which has to be mutable, as from
		// createImage(int, int), since Canvas rejects immutable bitmaps such as decoded ones.
		// initClip provides the saved state that setClip later restores.
		Canvas carP = new Canvas(bitmap);
		Graphics imgG = new Graphics(carP);
		imgG.initClip(0, 0, width, height);
		return imgG;
	}

	public static Image createImage(String path) {
		Image img = new Image();
		if (GET_IMG_FORM_ASSETS) {
			img.bitmap = getImageFromAssetsFile(path);
		} else {
			img.bitmap = getBitmap(path);
		}
		if (img.bitmap != null) {
			img.width = img.bitmap.getWidth();
			img.height = img.bitmap.getHeight();
		} else {
			img = null;
		}
		return img;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public static Image createImage(Image image, int x, int y, int width,
			int height, int transform) {
		Image img = new Image();
		// Code 2 mirrors the width by height area at x and y; any other code crops without
		// transforming.
		img.bitmap = Bitmap.createBitmap(image.bitmap, x, y, width, height);
		if (transform == 2) {
			img.bitmap = creatflipImage(img.bitmap, width, height);
		}
		if (img.bitmap != null) {
			img.width = width;
			img.height = height;
		} else {
			img = null;
		}
		return img;
	}

	public static Bitmap createTransAngleScaleImage(Bitmap img, int Angle,
			float scale) {
		Bitmap bitmap = null;
		int src_width, src_height;
		try {
			src_width = img.getWidth();
			src_height = img.getHeight();
			Matrix matrix = new Matrix();
			// A scale of 0 skips scaling, so it behaves like 1. The rotation turns about the
			// origin, and createBitmap shifts the result to fit its new bounds; exceptions are
			// swallowed and give null.
			if (scale != 0) {
				matrix.postScale(scale, scale);
			}
			matrix.postRotate(Angle);

			bitmap = Bitmap.createBitmap(img, 0, 0, src_width, src_height,
					matrix, true);

		} catch (Exception e) {
		}
		return bitmap;
	}

	public static Bitmap createScaleImage(Bitmap img, float zoom, float degrees) {
		Bitmap bitmap = null;
		int src_width, src_height;
		try {
			src_width = img.getWidth();
			src_height = img.getHeight();
			Matrix matrix = new Matrix();
			// Scales before rotating, so zoom 2 and 90 degrees on a 10x20 bitmap gives 40x20; a
			// failure prints a trace and returns null.
			matrix.postScale(zoom, zoom);
			matrix.postRotate(degrees);
			bitmap = Bitmap.createBitmap(img, 0, 0, src_width, src_height,
					matrix, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}
}
