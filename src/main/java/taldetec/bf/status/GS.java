/*
 * Holds the game's screen, menu and pause state in static mutable fields, along with int constants
 * to compare them against. Each field has a single copy shared by every caller. Several names
 * share one value: MENU_1 and GAME_STORY are both 0, MENU_6 and GAME_INTO are both 4, and MENU2_0
 * and GAME_MENU2_0 are both -1. A field holding that value matches each of those names alike.
 */
package taldetec.bf.status;

public class GS {
	public static int gameStatus;
    public static final int MENU_1=0;
    public static final int GAME_STORY=0;
    public static final int MENU_3=1;
    public static final int GAME_TECH=1;
    public static final int MENU_4=2;
    public static final int GAME_OPEN=2;
    public static final int MENU_5=3;
    public static final int GAME_INTO=4;
    public static final int MENU_6=4;
    public static final int MENU_7=5;
    public static final int GAME_ING_SUC=6;
    public static final int GAME_ING_ERR=7;
    public static int gameIngStatus;
    public static final int MENU_0=-1;
    public static final int GAME_ING_INTO=5;
    public static final int GAME_ING_PAUSE = 9;
    public static final int GAME_ING_SUCALL=8;
    public static int gameMenu2Status;
    public static final int MENU2_0=-1;
    public static final int MENU2_1=0;
    public static final int GAME_MENU2_0=-1;
    public static final int GAME_MENU2_1=0;
    public static int gamePauseStatus;
    public static final int GAME_PAUSE_0=-1;
    public static final int GAME_PAUSE_1=0;
    /**
     * GAME_PAUSE_2 is 3, while GAME_PAUSE_3 and GAME_PAUSE_4 are 1 and 2, so the numeric order
     * differs from the name suffixes.
     */
    public static final int GAME_PAUSE_2=3;
    public static final int GAME_PAUSE_3=1;
    public static final int GAME_PAUSE_4=2;
    public static int gamePauseShowStatus;
    public static int menuShowStatus;
    public static int menu2Status;
    public static int menuStatus;
    public static final int MENU2_2=1;
    public static final int GST_SHOP=100;
}
