package com.jalnotia.bftool.obj;

/**
 * A grid point: xy[0] is x, xy[1] is y.
 */
public class PointX {
	public int[] xy;

	public PointX(int x, int y) {
		// A new array for each point, so two points never share xy.
		xy = new int[] { x, y };
	}
}
