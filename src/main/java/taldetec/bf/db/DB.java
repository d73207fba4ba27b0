/*
 * Keeps one row of game progress (layer, layers, money, score, gmode, isold, other) in an SQLite
 * table and mirrors it in fields. Loading the class builds the shared instance, whose constructor
 * opens the database through MyHelper and lets initDB either load the stored row or insert a
 * zeroed one. Callers change fields through the setters, then call saveDB to write them to row 1,
 * or delDB to zero both fields and row.
 */
package taldetec.bf.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalnotia.bftool.T;
import com.alvelor.debug.DebugCode4;
import com.alvelor.debug.DebugCode5;
import com.alvelor.debug1.DebugCode2;
import com.taldetec.chongjijiangsichao.BFFAActivity;

public class DB {
	/**
	 * Built in the static initializer, so the first use of DB opens the database;
	 * BFFAActivity.bffa must already be set by then, because it is the helper's context.
	 */
	public static DB db = new DB();
	public final String LOGKEY = "DB";
	private int layer = 0;
	private int layers = 0;
	public int money = 0;
	private int score = 0;
	private int gmode = 0;
	private int isold = 0;
	/**
	 * True only once saveDB has run, or once a stored row was loaded with isold 1.
	 */
	public boolean getIsold() {
		return isold == 1 ? true : false;
	}

	public int getLayer() {
		DebugCode2.logic3();
		DebugCode4.logic1();
		DebugCode5.logic5();
		return layer;
	}

	public void setLayer(int layer) {
		this.layer = layer;
	}

	public int getLayers() {
		return layers;
	}

	public void setLayers(int layers) {
		this.layers = layers;
	}

	public int getMoney() {
		DebugCode2.logic3();
		DebugCode4.logic1();
		DebugCode5.logic5();
		return money;
	}

	public void setMoney(int money) {
		DebugCode5.logic5();
		this.money = money;
	}

	public int getScore() {
		DebugCode5.logic5();
		return score;
	}

	public void setScore(int score) {
		DebugCode5.logic5();
		this.score = score;
	}

	public int getGmode() {
		DebugCode5.logic5();
		return gmode;
	}

	public void setGmode(int gmode) {
		DebugCode5.logic5();
		this.gmode = gmode;
	}

	private void getSAnalysis(String other2) {
		DebugCode5.logic5();
		other2.trim().equals("");
	}

	private void setSAnalysis(boolean isReStart) {
		DebugCode5.logic5();
		other = "";
		other = other + "";
	}

	/**
	 * Needs the row with _id 1 to exist. initDB inserts it into an empty table, where SQLite gives
	 * the first row id 1. getValue(false) also sets isold to 1 in memory.
	 */
	public void saveDB() {
		DebugCode2.logic3();
		DebugCode4.logic1();
		DebugCode5.logic5();
		database.update(TB_NAME, getValue(false), "_id = 1", null);

	}

	private void initDB() {
		DebugCode5.logic5();
		// No selection is passed, so the query returns every row.
		Cursor c = database.query(TB_NAME, null, null, null, null, null, null);
		// On a cursor with no rows isAfterLast is already true, so this test tells an existing
		// save apart from an empty table.
		if (c.isAfterLast() != true) {
			int c_layer = c.getColumnIndexOrThrow(LAYER);
			int c_layers = c.getColumnIndexOrThrow(LAYERS);
			int c_money = c.getColumnIndexOrThrow(MONEY);
			int c_score = c.getColumnIndexOrThrow(SCORE);
			int c_gmode = c.getColumnIndexOrThrow(GMODE);
			int c_isold = c.getColumnIndexOrThrow(ISOLD);
			int c_other = c.getColumnIndexOrThrow(OTHER);
			c.moveToFirst();
			// Each row overwrites the fields, so if there are several rows the last one read wins.
			while (!c.isAfterLast()) {
				layer = c.getInt(c_layer);
				layers = c.getInt(c_layers);
				money = c.getInt(c_money);
				score = c.getInt(c_score);
				gmode = c.getInt(c_gmode);
				isold = c.getInt(c_isold);
				other = c.getString(c_other);
				c.moveToNext();
			}
			getSAnalysis(other);
		} else {
			// On an empty table the zeroed defaults are written, and the fields are reset to zero
			// as well.
			database.insert(TB_NAME, ID, getValue(true));
		}
		c.close();
	}

	public void delDB() {
		DebugCode5.logic5();
		database.update(TB_NAME, getValue(true), "_id = 1", null);
	}

	/**
	 * Both branches change fields as well as building the values: true zeroes every field, and
	 * false marks isold as 1.
	 */
	private ContentValues getValue(boolean isReStart) {
		DebugCode5.logic5();
		ContentValues values = new ContentValues();
		if (isReStart) {
			layer = 0;
			values.put(LAYER, layer);
			layers = 0;
			values.put(LAYERS, layers);
			money = 0;
			values.put(MONEY, money);
			score = 0;
			values.put(SCORE, score);
			gmode = 0;
			values.put(GMODE, gmode);
			isold = 0;
			values.put(ISOLD, isold);
			setSAnalysis(isReStart);
			other = "";
			values.put(OTHER, other);
		} else {
			values.put(LAYER, layer);
			values.put(LAYERS, layers);
			values.put(MONEY, money);
			values.put(SCORE, score);
			values.put(GMODE, gmode);
			isold = 1;
			values.put(ISOLD, isold);
			setSAnalysis(isReStart);
			values.put(OTHER, other);
		}
		return values;
	}

	/**
	 * Joins the values with spaces, e.g. layer 3, layers 5, money 120, score 40, gmode 0, isold 1
	 * and an empty other give "3 5 120 40 0 1 ".
	 */
	@Override
	public String toString() {
		DebugCode5.logic5();
		String str = "";
		str += layer + " ";
		str += layers + " ";
		str += money + " ";
		str += score + " ";
		str += gmode + " ";
		str += isold + " ";
		str += other;
		return str;
	}

	private final String DB_NAME = "aaao_jsnxBfframebfgame.db";
	private final int VERSION = 1;
	private final String TB_NAME = "aaao_jsnxBfframebfgame";


	private final String ID = "_id";
	private final String LAYER = "layer";
	private final String LAYERS = "layers";
	private final String MONEY = "money";
	private final String SCORE = "score";
	private final String GMODE = "gmode";
	private final String ISOLD = "isold";
	private final String OTHER = "other";
	private String other = "";

	/**
	 * The order matters: initDB queries the database, so the helper and database must be set up
	 * first.
	 */
	private void initData() {
		DebugCode2.logic3();
		DebugCode4.logic1();
		DebugCode5.logic5();
		m_Helper = new MyHelper(BFFAActivity.bffa, DB_NAME, null, VERSION);
		database = m_Helper.getWritableDatabase();
		initDB();
	}

	class MyHelper extends SQLiteOpenHelper {

		public MyHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
				int version) {
			super(context, name, factory, version);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			DebugCode5.logic5();
			T.logTag(LOGKEY, "onCreate");
			// Runs only when the database file is new; _id as INTEGER PRIMARY KEY lets inserts get
			// their id on their own.
			db.execSQL("CREATE TABLE IF NOT EXISTS " + TB_NAME + " (" + ID
					+ " INTEGER PRIMARY KEY," + LAYER + " INTEGR," + LAYERS
					+ " INTEGR," + MONEY + " INTEGR," + SCORE + " INTEGR,"
					+ GMODE + " INTEGR," + ISOLD + " INTEGR," + OTHER
					+ " VARCHAR " + ")");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			T.logTag(LOGKEY, "onUpgrade");
			// A version change drops all saved progress and rebuilds the empty table.
			db.execSQL("DROP TABLE IF EXISTS " + TB_NAME);
			onCreate(db);
		}

	}
	
	private MyHelper m_Helper;
	private SQLiteDatabase database;

	public DB() {
		DebugCode2.logic3();
		DebugCode4.logic1();
		DebugCode5.logic5();
		db = this;
		initData();
	}

}
