/*
 * Base class for OpenGL ES sprites: public fields hold position, scale, rotation and alpha, and
 * each subclass implements drawing.
 */
package com.melverio.game.mathmagic.sprite;

import com.melverio.game.mathmagic.global.Constants;

import javax.microedition.khronos.opengles.GL10;

public abstract class AbstractDrawable {
	public float x = 250.0F;
	public float y = 250.0F;
	public float z = 0.0F;
	protected float offsetx = 0.0F;
	protected float offsety = 0.0F;
	protected float width = 0.0F;
	protected float height = 0.0F;

	public float scale_x = 1.0F;
	public float scale_y = 1.0F;
	public float degree = 0;
	public float alpha = 1.0f;
	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}
	
	/**
	 * Unlike the two-argument form, this adjusts x for screen scaling and also sets z. With the
	 * default scales of 1.0 the shift is 0. With SCREEN_REAL_HEIGHT 800, SCREEN_SCALE_H 1.2 and
	 * SCREEN_SCALE_W 1.0, x moves left by 800 * 0.2 * 0.07 = 11.2.
	 */
	public void setPosition(float x, float y, float z) {
		if(Constants.SCREEN_SCALE_H < Constants.SCREEN_SCALE_W){
			this.x = x;
		}else{
			// shift left to compensate for the taller-than-wide scaling
			this.x = x - Constants.SCREEN_REAL_HEIGHT * (Constants.SCREEN_SCALE_H - Constants.SCREEN_SCALE_W) * 0.07f;
		}
		this.y = y;
		this.z = z;
	}
	
	public void setOffset(float offsetx, float offsety) {
		this.offsetx = offsetx;
		this.offsety = offsety;
	}

	public float getOffsety() {
		return this.offsety;
	}

	public void setOffsety(float offsety) {
		this.offsety = offsety;
	}

	public float getOffsetx() {
		return this.offsetx;
	}

	public void setOffsetx(float offsetx) {
		this.offsetx = offsetx;
	}

	/**
	 * Draws the sprite translated to x, y, z and scaled by scale_x and scale_y.
	 */
	public abstract void drawing(GL10 gl);
}
