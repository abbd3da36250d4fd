/*
 * Draws the pause button near the far corner of the screen and records whether a touch landed in
 * its area. The flag changes only when setTouchLocation is called and is read back through
 * getTouched.
 */
package com.melverio.game.mathmagic.sprite;

import android.graphics.RectF;

import com.melverio.game.mathmagic.game.GLTextures;
import com.melverio.game.mathmagic.game.Game;
import com.melverio.game.mathmagic.global.Constants;
import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.sprite.Sprite;

import javax.microedition.khronos.opengles.GL10;

public class SuspendButton implements Sprite {
	private Bitmap _suspendButton;
	private float _offSetX;
	private float _offSetY;
	private boolean _isTouched = false; 
	
	public SuspendButton(Game game, GLTextures textures) {
		_suspendButton = new Bitmap(textures, GLTextures.SUSPEND_BUTTON, ScaleType.FitScreen);
		// The inset from the far edges is slightly more than the button's size, leaving a gap of
		// 0.67 of its width and 0.33 of its height.
		_offSetX = Constants.SCREEN_REAL_HEIGHT - 1.67f * _suspendButton.getWidth();
		_offSetY = Constants.SCREEN_REAL_WIDTH - 1.33f * _suspendButton.getHeight();
	}

	@Override
	public void update() {

	}

	@Override
	public void draw(GL10 gl) {
		gl.glPushMatrix();
		gl.glTranslatef(_offSetX, _offSetY, 0);
		_suspendButton.draw(gl);
		gl.glPopMatrix();
	}

	@Override
	public void getRect(RectF rect) {

	}
	
	public void setTouchLocation(float x, float y){
		// A point counts as a hit when both coordinates exceed the offsets; any other point clears
		// the flag.
		if(x > _offSetX && y > _offSetY){
			_isTouched = true;
		}
		else{
			_isTouched = false;
		}
	}
	
	public boolean getTouched(){
		return _isTouched;
	}
	
}
