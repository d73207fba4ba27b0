/*
 * Holds tuning tables and shared counters for a zombie game: zombie counts per level, collision
 * rectangles per zombie type, background image numbers and fixed explosion points. The tables are
 * final and are indexed by level or by the ZOMBIE_0 to ZOMBIE_3 constants. gameLayer, maxZombieNum
 * and the two zombie counters are shared mutable state that callers update during play.
 */
package taldetec.bf.tool;

public class GameData {
    public static int ID=0;
    public static final int ZOMBIE_LEFT=0;
    public static final int ZOMBIE_RIGHT=1;
	public static final int MISSILE=0;
	public static final int BOMB=1;
	public static final int addSpeed1=2;
	public static final int addSpeed2=4;
	public static final int[] bgImg=new int[]{
		28,29,26,27
	};
    
	public static int gameLayer;
	public static int maxZombieNum;
	public static int zombie1Num=0;
	public static int zombie2Num=0;
	/**
	 * Has 16 entries, one per level index, that never decrease, running from 6 up to 50.
	 */
	public static final int[] gameZombieNum=new int[]{
		6,7,8,9,10,15,20,20,25,25,30,30,35,40,45,50
	};


    public static final int ZOMBIE_0=0;
    public static final int ZOMBIE_1=1;
    public static final int ZOMBIE_2=2;
    public static final int ZOMBIE_3=3;
    /**
     * 碰撞区域
     */
    public static final int[][][] ZOMBIE_COLL=new int[][][]{
    		new int[][]{
    			new int[]{-24, -17, 60,20}
    		},
    		new int[][]{
    			new int[]{-33, -21, 58+0, 23},
    			new int[]{-14, -23, 55, 20}
    		},
    		new int[][]{
    				new int[]{-30, -23, 53+0, 20},
    				new int[]{-20, -28, 55, 22}
    		},
    		new int[][]{
    				new int[]{-30, -23, 53+0, 20},
    				new int[]{-20, -28, 55, 22}
    		},
    };
    /**
     * Same layout as ZOMBIE_COLL, except that type 0 holds a single one-element array containing 0
     * instead of a four-value row.
     */
    public static final int[][][] ZOMBIE_COLL1=new int[][][]{
    		new int[][]{
    			new int[1]
    		},
    		new int[][]{
    				new int[]{-60, -125-0, 94, 140},
    				new int[]{-41, -125, 94, 140}
    		},
    		new int[][]{
    				new int[]{-55, -127, 101, 140},
    				new int[]{-45, -121, 102, 140}
    		},
    		new int[][]{
    				new int[]{-61, -140-0, 106, 141},
    				new int[]{-45, -141, 99, 142}
    		},
    };
    
    
     public static final int[] bomOff=new int[]{
		5,8,10,8,5,
		0,3,5,3,0,
		2,0,
	};
	
	/**
	 * Holds 40 {x, y} points, all within the 800x480 layout, with x from 59 to 772 and y from 80
	 * to 424.
	 */
	public static final int[][] bombPoint=new int[][]{//爆炸点坐标
		new int[]{689, 150},//1
		new int[]{689, 214},//2
		new int[]{692, 261},//3
		new int[]{697, 319},//4
		new int[]{671, 391},//5
		new int[]{598, 396},//6
		new int[]{609, 343},//7
		new int[]{567, 277},//8
		new int[]{618, 209},//9
		new int[]{553, 148},//10
		new int[]{464, 204},//11
		new int[]{450, 128},//12
		new int[]{376, 163},//13
		new int[]{335, 110},//14
		new int[]{377, 324},//15 
		new int[]{390, 242},//16
		new int[]{504, 314},//17
		new int[]{455, 414},//18
		new int[]{353, 424},//19
		new int[]{271, 417},//20
		new int[]{439, 372},//21
		new int[]{265, 364},//22
		new int[]{185, 318},//23
		new int[]{289, 250},//24
		new int[]{264, 185},//25
		new int[]{215, 139},//26
		new int[]{179, 95},//27
		new int[]{240, 81},//28
		new int[]{84, 101},//29
		new int[]{127, 156},//30
		new int[]{86, 211},//31
		new int[]{170, 251},//32
		new int[]{75, 299},//33
		new int[]{59, 370},//34
		new int[]{163, 423},//35
		new int[]{136, 365},//36
		new int[]{766, 215},//37
		new int[]{772, 355},//38
		new int[]{717, 80},//39
		new int[]{409, 81},//40
	};
	
    
}
