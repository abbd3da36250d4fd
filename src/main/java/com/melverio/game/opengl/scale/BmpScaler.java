package com.melverio.game.opengl.scale;

import com.melverio.game.layout.Screen;

/**
 * Converts pixels of the chosen texture set's design screen to pixels of Screen.CURRENT_SCREEN.
 */
public class BmpScaler {

	public static final BmpScaler INSTANCE = new BmpScaler();

	private float _scaleX = 1f;
	private float _scaleY = 1f;

	/**
	 * Takes the design size of the texture set and works out the factors for the current screen,
	 * which must be set first.
	 * 
	 * @param isLandscape
	 *            whether width and height are given landscape-wise. When the orientation differs
	 *            from the current screen's the two are swapped, so 480x800 given portrait-wise is
	 *            an 800x480 design on a landscape screen.
	 */
	public void setBitmapOriginal(int width, int height, boolean isLandscape) {
		Screen screen = Screen.CURRENT_SCREEN;
		boolean screenLandscape = screen.getWidth() > screen.getHeight();
		float designWidth = isLandscape == screenLandscape ? width : height;
		float designHeight = isLandscape == screenLandscape ? height : width;
		_scaleX = screen.getWidth() / designWidth;
		_scaleY = screen.getHeight() / designHeight;
	}

	public float scaleX(int pixels, ScaleType scaleType) {
		return pixels * factorX(scaleType);
	}

	public float scaleY(int pixels, ScaleType scaleType) {
		return pixels * factorY(scaleType);
	}

	private float factorX(ScaleType scaleType) {
		return scaleType == ScaleType.FitScreen ? _scaleX : Math.min(_scaleX, _scaleY);
	}

	private float factorY(ScaleType scaleType) {
		return scaleType == ScaleType.FitScreen ? _scaleY : Math.min(_scaleX, _scaleY);
	}
}
