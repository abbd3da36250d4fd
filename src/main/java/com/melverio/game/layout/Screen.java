package com.melverio.game.layout;

/**
 * A screen size in pixels, width across and height down as the game is shown.
 */
public class Screen {

	/**
	 * 800x480, landscape.
	 */
	public static final Screen WVGA = new Screen(800, 480);

	/**
	 * The device's screen, set by GlobalSession.init.
	 */
	public static Screen CURRENT_SCREEN;

	private final int _width;
	private final int _height;

	public Screen(int width, int height) {
		_width = width;
		_height = height;
	}

	public int getWidth() {
		return _width;
	}

	public int getHeight() {
		return _height;
	}
}
