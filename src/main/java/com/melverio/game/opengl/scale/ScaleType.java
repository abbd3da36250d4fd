package com.melverio.game.opengl.scale;

/**
 * How BmpScaler turns design pixels into screen pixels.
 */
public enum ScaleType {
	/**
	 * Each axis by its own factor, so a full design screen fills the screen exactly.
	 */
	FitScreen,
	/**
	 * One factor for both axes, the smaller of the two, so shapes keep their proportions.
	 */
	KeepRatio
}
