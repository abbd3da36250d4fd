package com.melverio.game.global;

/**
 * What a game tells the engine about itself at start: its constants class, designed size and
 * orientation.
 */
public interface GlobalInfo {

	Class<?> getConstantsClass();

	float getDesignedWidth();

	float getDesignedHeight();

	boolean isLandscape();

	boolean isClipExtraArea();
}
