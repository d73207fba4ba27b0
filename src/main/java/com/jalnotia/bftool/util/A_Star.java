/*
 * Finds a four-way path on a grid with A*: a cell of value 1 is a wall, entering any other cell
 * adds its value to G, and H is the Manhattan distance to the goal. AAsterisk resets the per-cell
 * tables and expands the start; AAsterisk_t then keeps expanding the open cell of lowest F until
 * it stands on the goal or no cell is open. getASData follows the stored parent directions back
 * from the goal to fill asData.
 */
package com.jalnotia.bftool.util;

import com.jalnotia.bftool.T;
import com.jalnotia.bftool.obj.PointX;

import java.util.Vector;

/**
 * Each call to AAsterisk replaces the tables, asData and asTime of the previous search.
 */
public class A_Star {
	/**
	 * Scratch list for rebuilding the path, emptied before and after each use.
	 */
	Vector vAS = new Vector();

	private int mapWidth; //地图宽
	private int mapHeight; //地图高

	private int begin_x = 0;
	private int begin_y = 0; //开始位置

	private int end_x = 0;
	private int end_y = 0; //结束位置

	private int[][] moveSpace; //障碍图

	private int openListLength = 0;
	private int closeListLength = 0; //打开与关闭表长度

	private boolean[][] closeList; //关闭表

	public int[][][] openList; //打开表([y][x], 0:是否在表内：0不在,1在,1:G 2:H 3:F,  4:父节点:0:none,1:向上,2:向下,3:向左,4:向右）

	/**
	 * mp is indexed [y][x]; the width comes from row 0, so mp needs at least one row and every row
	 * must have that length.
	 */
	private void initData(int[][] mp) {
		moveSpace = mp;
		mapWidth = moveSpace[0].length;
		mapHeight = moveSpace.length;
	}

	private void addInCloseList(int x, int y) { //插入close表
		closeList[y][x] = true;
		closeListLength++;
	}

	private void addInOpenList(int x, int y) { //插入open表
		openList[y][x][0] = 1;
		openListLength++;
	}

	private void removeFromOpenList(int x, int y) { //删除open表
		openList[y][x][0] = 0;
		openListLength--;
	}

	/**
	 * Bounds are tested first so the array lookups after them cannot go out of range.
	 */
	private boolean isBalk(int x, int y) { //判断冲突
		if ((x < 0) || (x >= mapWidth) || (y < 0) || (y >= mapHeight) || closeList[y][x] || (moveSpace[y][x] == 1)) {
			return true;
		} else {
			return false;
		}
	}

	private void setFather(int x, int y, int father_dir) { //设置父节点
		openList[y][x][4] = father_dir;
	}

	/**
	 * setFather must run first, since getG reads the parent direction; for example, G 6 and a
	 * Manhattan H of |2-5|+|3-1| = 5 give F 11.
	 */
	private void getGHF(int x, int y, int endx, int endy) { //获取G与H
		openList[y][x][1] = getG(x, y);
		openList[y][x][2] = getH(x, y, endx, endy);
		openList[y][x][3] = openList[y][x][1] + openList[y][x][2];
	}

	/**
	 * Parent direction 3 means the parent sits at x-1, so a parent G of 4 plus a cell cost of 2
	 * gives 6; with no parent, G is the cell's own cost.
	 */
	private int getG(int x, int y) { //获取G
		int g = 0;
		switch (openList[y][x][4]) {
			case 1:
				g = openList[y - 1][x][1] + moveSpace[y][x];
				break;
			case 2:
				g = openList[y + 1][x][1] + moveSpace[y][x];
				break;
			case 3:
				g = openList[y][x - 1][1] + moveSpace[y][x];
				break;
			case 4:
				g = openList[y][x + 1][1] + moveSpace[y][x];
				break;
			default:
				g = moveSpace[y][x];
				break;
		}
		return g;
	}

	private int getH(int x, int y, int endx, int endy) { //获取H
		return (Math.abs(x - endx) + Math.abs(y - endy));
	}

	private void AAsterisk_t(int x, int y, int endx, int endy) {
		// Stopping here leaves the goal unexpanded; its stored parent direction is what getASData
		// follows.
		if (x == endx && y == endy)
			return;

		if (openListLength == 0)
			return;

		removeFromOpenList(x, y);
		addInCloseList(x, y);

		// Neighbours are tried right, left, down, up; each stored direction points back to this
		// cell.
		if (!isBalk(x + 1, y)) {
			if (openList[y][x + 1][0] == 0) {
				addInOpenList(x + 1, y);
				setFather(x + 1, y, 3);
				getGHF(x + 1, y, endx, endy);
			} else if (openList[y][x + 1][0] == 1) {
				// An open neighbour is re-parented only when going through this cell gives it a
				// strictly lower G.
				if ((openList[y][x][1] + moveSpace[y][x + 1]) < openList[y][x + 1][1]) {
					setFather(x + 1, y, 3);
					getGHF(x + 1, y, endx, endy);
				}
			}
		}

		if (!isBalk(x - 1, y)) {
			if (openList[y][x - 1][0] == 0) {
				addInOpenList(x - 1, y);
				setFather(x - 1, y, 4);
				getGHF(x - 1, y, endx, endy);
			} else if (openList[y][x - 1][0] == 1) {
				if ((openList[y][x][1] + moveSpace[y][x - 1]) < openList[y][x - 1][1]) {
					setFather(x - 1, y, 4);
					getGHF(x - 1, y, endx, endy);
				}
			}
		}

		if (!isBalk(x, y + 1)) {
			if (openList[y + 1][x][0] == 0) {
				addInOpenList(x, y + 1);
				setFather(x, y + 1, 1);
				getGHF(x, y + 1, endx, endy);
			} else if (openList[y + 1][x][0] == 1) {
				if ((openList[y][x][1] + moveSpace[y + 1][x]) < openList[y + 1][x][1]) {
					setFather(x, y + 1, 1);
					getGHF(x, y + 1, endx, endy);
				}
			}
		}

		if (!isBalk(x, y - 1)) {
			if (openList[y - 1][x][0] == 0) {
				addInOpenList(x, y - 1);
				setFather(x, y - 1, 2);
				getGHF(x, y - 1, endx, endy);
			} else if (openList[y - 1][x][0] == 1) {
				if ((openList[y][x][1] + moveSpace[y - 1][x]) < openList[y - 1][x][1]) {
					setFather(x, y - 1, 2);
					getGHF(x, y - 1, endx, endy);
				}
			}
		}

		int bx = x;
		int by = y;
		// The open cell with the lowest F is picked. If none is open, bx/by stay at the current
		// cell.
		int minf = Integer.MAX_VALUE;
		for (int i = 0; i < mapHeight; i++) {
			for (int j = 0; j < mapWidth; j++) {
				if (openList[i][j][0] == 1 && minf > openList[i][j][3]) {
					minf = openList[i][j][3];
					bx = j;
					by = i;
				}
			}
		}

		// Each expansion adds a stack frame, so the recursion depth grows with the number of cells
		// expanded.
		AAsterisk_t(bx, by, endx, endy);
	}

	public void AAsterisk(int[][] mp, int beginx, int beginy, int endx, int endy) {
		//A*寻路开始
		asTime = System.currentTimeMillis();

		//初始化地图及open和close表
		initData(mp);
		begin_x = beginx;
		begin_y = beginy;
		end_x = endx;
		end_y = endy;

		closeList = null;
		openList = null;

		closeList = new boolean[mapHeight][mapWidth];
		openList = new int[mapHeight][mapWidth][5];
		closeListLength = 0;
		openListLength = 0;

		// Untouched cells get G, H and F but keep flag 0, so the lowest-F scans never pick them.
		for (int j = 0; j < mapHeight; j++) {
			for (int i = 0; i < mapWidth; i++) {
				openList[j][i][0] = 0;
				openList[j][i][1] = moveSpace[j][i];
				openList[j][i][2] = Math.abs(j - endy) + Math.abs(i - endx);
				openList[j][i][3] = openList[j][i][1] + openList[j][i][2];
				openList[j][i][4] = 0;
			}
		}

		// Adding the start before its neighbours and removing it afterwards leaves openListLength
		// equal to the number of neighbours added.
		addInOpenList(beginx, beginy);

		if (!isBalk(beginx + 1, beginy)) {
			addInOpenList(beginx + 1, beginy);
			setFather(beginx + 1, beginy, 3);
			getGHF(beginx + 1, beginy, endx, endy);
		}
		if (!isBalk(beginx - 1, beginy)) {
			addInOpenList(beginx - 1, beginy);
			setFather(beginx - 1, beginy, 4);
			getGHF(beginx - 1, beginy, endx, endy);
		}
		if (!isBalk(beginx, beginy + 1)) {
			addInOpenList(beginx, beginy + 1);
			setFather(beginx, beginy + 1, 1);
			getGHF(beginx, beginy + 1, endx, endy);
		}
		if (!isBalk(beginx, beginy - 1)) {
			addInOpenList(beginx, beginy - 1);
			setFather(beginx, beginy - 1, 2);
			getGHF(beginx, beginy - 1, endx, endy);
		}
		removeFromOpenList(beginx, beginy);
		addInCloseList(beginx, beginy);

		//检查open表中F值最小
		int x = beginx;
		int y = beginy;
		int minf = Integer.MAX_VALUE;
		// If the start had no open neighbour, x and y stay at the start and AAsterisk_t returns at
		// once because openListLength is 0.
		for (int j = 0; j < mapHeight; j++) {
			for (int i = 0; i < mapWidth; i++) {
				if (openList[j][i][0] == 1 && minf > openList[j][i][3]) {
					minf = openList[j][i][3];
					x = i;
					y = j;
				}
			}
		}
		//从F值最小的节点开始递归寻路
		AAsterisk_t(x, y, endx, endy);

		getASData();
		asTime = System.currentTimeMillis() - asTime;
		T.log("A* TIME: " + asTime);
	}

	/**
	 * Rows of {x, y} from start to goal, both ends included; there is one row when the start
	 * equals the goal.
	 */
	public int[][] asData;
	public long asTime;

	private void getASData() {
		vAS.removeAllElements();
		vAS.addElement(new PointX(end_x, end_y));
		getFatherData(end_x, end_y);
		if (vAS.size() == 0) {
			asData = null;
		} else {
			asData = new int[vAS.size()][2];
			// vAS runs goal-first, so reading it from the end puts the start in row 0; for
			// example, goal, middle, start become start, middle, goal.
			for (int i = vAS.size() - 1, k = 0; i >= 0; i--, k++) {
				PointX asp = (PointX) vAS.elementAt(i);
				asData[k][0] = asp.xy[0];
				asData[k][1] = asp.xy[1];
			}
		}
		vAS.removeAllElements();
	}

	/**
	 * Walking stops at the start. A cell with no parent means the end was not reached, so the
	 * path is emptied and getASData gives null.
	 */
	private void getFatherData(int x, int y) {
		int[] father = new int[2];

		if (openList != null) {
			if ((x != begin_x) || (y != begin_y)) {
				if (x == -1 || y == -1)
					return;

				switch (openList[y][x][4]) {
					case 1:
						father[0] = x;
						father[1] = y - 1;
						break;
					case 2:
						father[0] = x;
						father[1] = y + 1;
						break;
					case 3:
						father[0] = x - 1;
						father[1] = y;
						break;
					case 4:
						father[0] = x + 1;
						father[1] = y;
						break;
					default:
						vAS.removeAllElements();
						return;
				}
				vAS.addElement(new PointX(father[0], father[1]));
				getFatherData(father[0], father[1]);
			}
		}
	}

	/**
	 * Gives {-1, -1} before any search, for the start cell, or for a cell with no parent; (x, y)
	 * must lie inside the map.
	 */
	public int[] getFather(int x, int y) {
		int[] father = new int[2];

		if (openList == null) {
			father[0] = -1;
			father[1] = -1;
			return father;
		}

		if ((x != begin_x) || (y != begin_y)) {
			switch (openList[y][x][4]) {
				case 1:
					father[0] = x;
					father[1] = y - 1;
					break;
				case 2:
					father[0] = x;
					father[1] = y + 1;
					break;
				case 3:
					father[0] = x - 1;
					father[1] = y;
					break;
				case 4:
					father[0] = x + 1;
					father[1] = y;
					break;
				default:
					father[0] = -1;
					father[1] = -1;
					break;
			}
		} else {
			father[0] = -1;
			father[1] = -1;
		}
		return father;
	}

}
