package com.melverio.game.sprite;

import android.graphics.RectF;

import javax.microedition.khronos.opengles.GL10;

/**
 * Something on the game screen that updates each frame and draws itself with GL.
 */
public interface Sprite {

	void update();

	void draw(GL10 gl);

	/**
	 * Writes the sprite's screen area into rect.
	 */
	void getRect(RectF rect);
}
