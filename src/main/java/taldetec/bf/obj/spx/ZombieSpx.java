/*
 * Zombie sprite on top of SpxUtil. The constructor picks the sprite data row and frame delay from
 * num, centres the sprite and copies its collision box. A point stored by setPointXY is tested
 * once by keyAction against the collision rectangle from GameData.ZOMBIE_COLL1, then cleared.
 * Status 0 is the only state in which setStatus and move take effect. paintX moves the zombie to
 * status 3 when action 1 or 2 sets actionFrameo.
 */
package taldetec.bf.obj.spx;

import android.graphics.Canvas;
import android.graphics.Paint;

import taldetec.bf.canvas.dConfig;
import taldetec.bf.tool.GameData;

import com.jalnotia.bftool.T;
import com.jalnotia.bftool.spx.SpxUtil;
import com.alvelor.debug.DebugCode4;
import com.alvelor.debug.DebugCode5;

public class ZombieSpx extends SpxUtil {
	/**
	 * Static, so each new zombie overwrites it: it holds the ID of the latest instance, not one
	 * per zombie.
	 */
	public static int ID;
	private int pointX;
	private int pointY;
	public int status;

	@Override
	public void keyActionX() {
		DebugCode4.logic4();
	}

	/**
	 * The point waits here until the next keyAction call tests it.
	 */
	public void setPointXY(int px, int py) {
		DebugCode5.logic5();
		pointX = px;
		pointY = py;
	}

	public boolean keyAction() {
		DebugCode4.logic4();

		boolean b = false;
		// Data index 0 never reports a hit.
		switch (actionDatIndex) {
		case 0:
		{
		}
			break;
		default:
			switch (pointX) {
			case -1:
			{
			}
				break;
			default:
			{
				// A 2×2 box at the point is tested against the collision rectangle, offset from
				// absX and absY; a pointX of -1 means no point is pending.
				b = T.TM.intersectRectWithRect(absX
						+ GameData.ZOMBIE_COLL1[actionDatIndex][actionDirect][0], absY
						+ GameData.ZOMBIE_COLL1[actionDatIndex][actionDirect][1],
						GameData.ZOMBIE_COLL1[actionDatIndex][actionDirect][2],
						GameData.ZOMBIE_COLL1[actionDatIndex][actionDirect][3], pointX, pointY, 2, 2);
				// Clears the point so that each point is tested once.
				pointX = -1;
			}
				break;
			}
			break;
		}
		return b;
	}

	public int[] getActionCollis() {
		DebugCode4.logic4();

		// Only y and height are refreshed; x and width keep the values copied at construction.
		actionCollis[0][1] = absY + GameData.ZOMBIE_COLL1[actionDatIndex][actionDirect][1];
		actionCollis[0][3] = GameData.ZOMBIE_COLL1[actionDatIndex][actionDirect][3];
		return actionCollis[0];
	}

	public int getStatus() {
		DebugCode5.logic5();
		return this.status;
	}

	public void setStatus(int status) {
		DebugCode5.logic5();
		// The first change away from 0 wins, and any later call is ignored.
		switch (this.status) {
		case 0:
		{
			this.status = status;
			setActionStatus(this.status, 1);
		}
			break;
		default:
			break;
		}
	}

	@Override
	public void runThreadX() {
		DebugCode4.logic4();
	}

	@Override
	public void runX() {
		DebugCode5.logic5();

	}

	@Override
	public void runX(Object listener) {
		DebugCode5.logic5();
	}

	@Override
	public void paintX(Canvas g, Paint p) {
		DebugCode5.logic5();
		switch (actionStatus) {
		case 1:
		case 2:
			// Status 3 then also blocks setStatus and move.
			if (actionFrameo) {
				this.status = 3;
			}
			break;
		default:
			break;
		}
		super.paintX(g, p);
	}

	public void move(int movex, int movey) {
		switch (status) {
		case 0:
		{
			switch (movex) {
			case 0:
			{

			}
				break;
			default:
				switch (actionDatIndex) {
				// Index 2 adds 2 px in the direction of travel and index 3 adds 4, so a movex of
				// -3 becomes -5 or -7.
				case 2:
					if(movex<0){
						movex-=2;
					}else{
						movex+=2;
					}
					break;
				case 3:
					if(movex<0){
						movex-=4;
					}else{
						movex+=4;
					}
					break;
				default:
					break;
				}
				absX += movex;
				break;
			}
			switch (movey) {
			case 0:
			{

			}
				break;
			default:
				switch (actionDatIndex) {
				case 2:
					if(movey<0){
						movey-=2;
					}else{
						movey+=2;
					}
					break;
				case 3:
					if(movey<0){
						movey-=4;
					}else{
						movey+=4;
					}
					break;
				default:
					break;
				}
				absY += movey;
				break;
			}
			break;
		}
		default:
			break;
		}
	}

	/**
	 * num also selects the row in ZOMBIE_COLL1, so it must lie within that table.
	 */
	public ZombieSpx(int num) {
		switch (num) {
		case 0:
			actionDelay = 50;
			break;
		default:
			actionDelay = 100;
			break;
		}
		actionDatIndex = num;
		actionStatus = 0;
		actionWait = actionStatus;
		actionDirect = 0;
		actionDirNum = 2;
		visible = true;
		absX = dConfig.S_WIDTH_HALF;
		absY = dConfig.S_HEIGHT_HALF;
		ID = GameData.ID++;
		// Cloning the direction-0 box keeps getActionCollis writes out of the shared table.
		actionCollis = new int[][] { GameData.ZOMBIE_COLL1[actionDatIndex][0].clone() };
	}

	@Override
	public boolean equals(Object o) {
		DebugCode5.logic5();
		return super.equals(o);
	}
}
