/*
 * Holds the game's shared values: string keys, element ids 0 to 3, board size, menu and
 * screen-owner ids, and screen metrics. The final fields are compile-time constants. The non-final
 * fields are process-wide state that any class may overwrite, and AbstractDrawable.setPosition
 * reads SCREEN_SCALE_W, SCREEN_SCALE_H and SCREEN_REAL_HEIGHT from here.
 */
package com.melverio.game.mathmagic.global;

public class Constants {
	
	public static final String ELEMENT_COUNT = "Element_Count";
	public static final String ELEMENT_SCORE_COUNT = "Element_Score_Count";
	
	public static final String GAME_SCORE = "Game_Score";
	public static final String GAME_MODE = "Game_Mode";
	
	public static final boolean BIGSCREEN = true;
	public static final int FIRE = 0;
	public static final int EARTH = 1;
	public static final int WATER = 2;
	public static final int WIND = 3;
	
	public static final int GAME_ROW = 40;
	public static final int GAME_COLUMN = 24;
	/**
	 * Equals the count of the four element ids above, 0 through 3.
	 */
	public static final int ELEMENTS_TYPE = 4;
	public static final int GAME_TIME = 10000;
	public static final int GAME_TIME_FOR_HELP = 10000;
	public static final int BEGIN_CLEAR_ELEMENT = 13;
	/**
	 * 20 lies outside the element ids 0 to 3, so it never equals a real type.
	 */
	public static final int NO_TYPE = 20;
	/**
	 * 1000 is above CELL_NUMBERS (960), so it differs from every cell index 0 to 959.
	 */
	public static final int NO_LOCATION = 1000;
	/**
	 * 40 rows times 24 columns gives 960 cells.
	 */
	public static final int CELL_NUMBERS = Constants.GAME_ROW
			* Constants.GAME_COLUMN;
	
	public static final int Play = 1;
	public static final int Share = 2;
	public static final int Score = 3;
	public static final int More = 4;
	public static final int Tutorial = 5;
	public static final int Music = 6;
	
	public static final float DESIGNED_SCREEN_WIDTH = 480;
	public static final float DESIGNED_SCREEN_HEIGHT = 800;
	/**
	 * These and the metrics below stay at 0, or 1.0 for the scales, until some code assigns them.
	 */
	public static float GAME_AREA_TOP = 0;
	public static float GAME_AREA_BOTTOM = 0;
	public static float GAME_AREA_LEFT = 0;
	public static float GAME_AREA_RIGHT = 0;
	
	public static int MAP_PIX_W = 0;
    public static int MAP_PIX_H = 0;
    public static int SCREEN_REAL_WIDTH = 0;
    public static int SCREEN_REAL_HEIGHT = 0;
    public static float SCREEN_SCALE = 1.0f;
    public static float SCREEN_SCALE_W = 1.0f;
    public static float SCREEN_SCALE_H = 1.0f;
    
	public static int GAME_SCREEN1_WIDTH = 320;
	public static int GAME_SCREEN1_HEIGHT = 480;
	public static int GAME_SCREEN2_WIDTH = 480;
	public static int GAME_SCREEN2_HEIGHT = 800;
	
	public static float GAME_LOGIC_WIDTH = 320;
	public static float GAME_LOGIC_HEIGHT = 480;
	
	public static float ON_TOWER_LEFT = 0;
	public static float ON_TOWER_TOP = 0;
	
	public static boolean GAME_OVER = false;
	
	public static final int BELONG_LOADING = 0;
	public static final int BELONG_COVER = 1;
	public static final int BELONG_HELP = 2;
	public static final int BELONG_NORMAL_GAME = 3;
	public static final int BELONG_BONUS_GAME = 4;
}
