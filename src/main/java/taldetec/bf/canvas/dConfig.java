/*
 * Constants for an 800 by 480 layout: the screen centre, text colours, anchor flags, frame rate,
 * dialog strings, map names and help text used by the screens.
 */
package taldetec.bf.canvas;

public final class dConfig
{
  public static final int S_WIDTH = 800;
  public static final int S_HEIGHT = 480;
  /**
   * 400 by 240, the screen centre that the screens draw around.
   */
  public static final int S_WIDTH_HALF = S_WIDTH>>1;
  public static final int S_HEIGHT_HALF = S_HEIGHT>>1;
  /**
   * Colours are 24-bit RGB values.
   */
  public static final int COLOR_SCENE_NAME = 0xffffff;
  public static final int COLOR_SCENE_NAME_OUT = 0xff0000;
  public static final int COLOR_PROMPT_TEXT_IN = 0xf9ecb2;
  public static final int COLOR_PROMPT_TEXT_OUT = 0x5d3f25;
  public static final int TASK_SELECT_COLOR = 0xff0000;
  public static final int COLOR_MUSIC = 0xffffff;
  public static final int COLOR_MUSIC_OUT = 0x000000ff;
  public final static String GAME_NAME = "gun";
  /**
   * In the MIDP lcdui anchor bits, 1 is horizontal centre, 2 vertical centre, 4 left, 8 right, 16
   * top, 32 bottom and 64 baseline, so 17 is horizontal centre plus top.
   */
  public static final int ANCHOR_HT = 17;
  public static final int ANCHOR_HB = 33;
  /**
   * 3 is horizontal plus vertical centre; MenuItem draws with this, which is why its hit box is
   * centred on its position.
   */
  public static final int ANCHOR_HV = 3;
  public static final int ANCHOR_LT = 20;
  public static final int ANCHOR_LB = 36;
  public static final int ANCHOR_LV = 6;
  public static final int ANCHOR_RT = 24;
  public static final int ANCHOR_RB = 40;
  public static final int ANCHOR_RV = 10;
  /**
   * Full screen as x, y, width, height.
   */
  public static final int[] SCREEN_BLOCK = new int[] {0,0,S_WIDTH,S_HEIGHT};
  public static final byte FPS_RATE = 60;
  public static final boolean FULL_SCREEN_MODE = true;
  public static final String STR_OK = "确定";
  public static final String STR_CANCEL = "返回";
  public static final String STR_YES = "是";
  public static final String STR_NO = "否";
  public final static String STR_ABOUT = "  ";
  public final static String STR_ABOUT1 = "   ";
  /**
   * 32 entries: entry 0 and entries 7 to 31 are empty strings, and only entries 1 to 6 carry
   * names.
   */
  public final static String[] MAP_NAME = 
    {
      "",
      "城镇南",
      "城镇北",
      "幻象森林",
      "神语者平原",
      "锉刀山",
      "水晶洞穴",
      "",
      "",
      "",
      "",
      "",
      "",
      "",
      "",
      "",
      "",
      "",
      "",
      "",
      "",
      "",
      "",
      "",
      "",
      "",
      "",
      "",
      "",
      "",
      "",
      ""
    };
  /**
   * 65 is horizontal centre plus baseline.
   */
  public static final int ANCHOR_HB_LINE = 65;
  public static String STR_GAME_START = "崇尚科技力量的冬雾族，亲和自然的长耳精灵族。围绕着侵略和反抗拉开了游戏的大幕。是科技领先的冬雾族取得了胜利，还是运用伟大自然力量的长耳精灵成功的赶走了侵略而来的冬雾族呢？"; 
  /**
   * Two rows, each holding a single string.
   */
  public static String[][] STR_GAME_PASS = 
    {
      {"是长耳精灵的反抗成功 "},
      {"是长耳精灵的反抗成功"}
    };
  /**
   * The sections of the help text are joined by '&' characters.
   */
  public final static String STR_HELP = "<故事简介>" 
    + "&崇尚科技力量的冬雾族，亲和自然的长耳精灵族。"
    + "围绕着侵略和反抗拉开了游戏的大幕。"
    + "是科技领先的冬雾族取得了胜利，"
    + "还是运用伟大自然力量的长耳精灵成功的赶走了侵略而来的冬雾族呢？"
    + "&<菜单操作>" 
    + "&方向键：移动选项" 
    + "&左软键：确定，右软键：返回" 
    + "&<游戏操作>" 
    + "&5键：攻击和对话" 
    + "&2,4,6,8键及方向键四方向移动" 
    + "&1,3:技能快捷键" 
    + "&7,9:击飞技快捷键" 
    + "&左软键：调出游戏菜单。" 
    + "&右软键：调出游戏任务。";
}
