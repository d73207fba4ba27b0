package taldetec.bf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cydetia.microedition.rms.RecordStore;
import com.jalnotia.bftool.util.A_Star;
import com.taldetec.chongjijiangsichao.BFFAActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import taldetec.bf.canvas.GameMenuCanvas;
import taldetec.bf.db.DB;
import taldetec.bf.obj.spx.ZombieSpx;
import taldetec.bf.status.GS;
import taldetec.bf.tool.GameData;
import taldetec.bf.tool.ShareCtrl;

/**
 * The game's own rules: contact, spawn points, menu paging, the record store, the save row and
 * the path search.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	@Test
	public void pointsTouchWithinTheirRadiiEdgeIncluded() {
		assertTrue(ShareCtrl.sc.touches(0, 0, 2, 3, 4, 3));
		assertFalse(ShareCtrl.sc.touches(0, 0, 2, 3, 5, 3));
		assertFalse(ShareCtrl.sc.touches(0, 0, 2, 4, 4, 3));
	}

	@Test
	public void aZombiesHitBoxFollowsItAndLeavesTheTableAlone() {
		int[] table = GameData.ZOMBIE_COLL1[1][0].clone();
		ZombieSpx zombie = new ZombieSpx(1);
		zombie.getActionCollis();
		assertEquals(240 + table[1], zombie.getActionCollis()[1]);
		assertArrayEquals(table, GameData.ZOMBIE_COLL1[1][0]);
	}

	@Test
	public void newPositionsLieOffScreenAndMinusTwoAvoidsTheLeftSides() {
		for (int i = 0; i < 2000; i++) {
			int[] any = ShareCtrl.sc.getNewPosition(-1);
			assertTrue(any[0] < 0 || any[0] > 800 || any[1] < 0 || any[1] > 480);
			int[] p = ShareCtrl.sc.getNewPosition(-2);
			assertFalse(p[0] <= -250 && (p[1] >= -50 && p[1] <= 110 || p[1] >= 370 && p[1] <= 530));
		}
		assertArrayEquals(new int[] { 0, 0 }, ShareCtrl.sc.getNewPosition(7));
	}

	@Test
	public void pagingWrapsAndSkipsEntryOne() {
		GameMenuCanvas menu = new GameMenuCanvas();
		int[][] steps = { { 0, 1, 2 }, { 2, -1, 0 }, { 5, 1, 0 }, { 0, -1, 5 } };
		for (int[] s : steps) {
			GS.menuShowStatus = s[0];
			menu.pageMenuItem(s[1]);
			assertEquals(s[2], GS.menuShowStatus);
		}
	}

	@Test
	public void recordsComeBackAsStoredAndMissingOnesAreNull() {
		Robolectric.buildActivity(BFFAActivity.class).create();
		RecordStore store = RecordStore.openRecordStore("rules", true);
		store.setRecord(1, new byte[] { 9, 1, 2, 3 }, 1, 2);
		assertArrayEquals(new byte[] { 1, 2 }, RecordStore.openRecordStore("rules", false).getRecord(1));
		assertNull(store.getRecord(5));
	}

	@Test
	public void theSaveRowIsCreatedStoredReadBackAndZeroed() {
		Robolectric.buildActivity(BFFAActivity.class).create();
		DB db = new DB();
		assertFalse(db.getIsold());
		db.setMoney(500);
		db.setScore(1200);
		db.setLayer(3);
		db.saveDB();
		DB again = new DB();
		assertEquals(500, again.getMoney());
		assertEquals(1200, again.getScore());
		assertEquals(3, again.getLayer());
		assertTrue(again.getIsold());
		again.delDB();
		assertEquals("0 0 0 0 0 0 ", new DB().toString());
	}

	@Test
	public void aStarGoesFourWayAroundWallsStartFirst() {
		int[][] map = { { 0, 0, 0 }, { 1, 1, 0 }, { 0, 0, 0 } };
		A_Star star = new A_Star();
		star.AAsterisk(map, 0, 0, 0, 2);
		assertArrayEquals(new int[][] { { 0, 0 }, { 1, 0 }, { 2, 0 }, { 2, 1 }, { 2, 2 }, { 1, 2 }, { 0, 2 } }, star.asData);
		star.AAsterisk(new int[][] { { 0, 1, 0 }, { 0, 1, 0 } }, 0, 0, 2, 1);
		assertNull("walled off", star.asData);
	}
}
