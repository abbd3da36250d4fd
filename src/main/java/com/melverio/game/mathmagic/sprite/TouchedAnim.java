/*
 * Plays a three-texture touch effect near a touched point. setTouched arms it with the position.
 * Each draw while armed advances the counter through update and renders the current texture two
 * map cells left and down of the point. After the sequence the sprite disarms itself until touched
 * again.
 */
package com.melverio.game.mathmagic.sprite;

import android.graphics.RectF;

import com.melverio.game.mathmagic.game.GLTextures;
import com.melverio.game.mathmagic.global.Constants;
import com.melverio.game.opengl.AbstractGame;
import com.melverio.game.opengl.BitmapSeries;
import com.melverio.game.opengl.BitmapSeriesDiff;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.sprite.Sprite;
import com.melverio.game.util.AlignType;

import javax.microedition.khronos.opengles.GL10;

public class TouchedAnim implements Sprite {
	private static final int[] TOUCHED_ANIM_IDS = { GLTextures.TOUCH_1, GLTextures.TOUCH_2,
			GLTextures.TOUCH_3 };
	private boolean _isTouched = false;
	private float _touched_X, _touched_Y;
	/**
	 * Starts at -1 so the first update lands on tick 0.
	 */
	private int _touched_frame = -1;
	private BitmapSeries _touchedAnimSeries;

	public TouchedAnim(AbstractGame game, GLTextures textures) {
		_touchedAnimSeries = new BitmapSeriesDiff(textures, TOUCHED_ANIM_IDS,
				ScaleType.KeepRatio, AlignType.CENTER, AlignType.Bottom);
	}

	@Override
	public void update() {
		_touched_frame++;
		// Each texture is held for three ticks: ticks 0–2, 3–5 and 6–8 show the three frames. At
		// tick 9 the effect ends and the counter returns to -1, which integer division maps to
		// frame 0.
		if (_touched_frame >= TOUCHED_ANIM_IDS.length * 3){
			_isTouched = false;
			_touched_frame = -1;
		}
		_touchedAnimSeries.setFrame(_touched_frame / 3);
	}

	@Override
	public void draw(GL10 gl) {
		if(_isTouched){
			update();
			gl.glPushMatrix();
			gl.glTranslatef(_touched_X - Constants.MAP_PIX_W * 2, _touched_Y - Constants.MAP_PIX_H * 2, 0);
			_touchedAnimSeries.draw(gl);
			gl.glPopMatrix();
		}
	}

	@Override
	public void getRect(RectF rect) {
	}
	
	/**
	 * Calling again while playing moves the effect but does not restart its counter.
	 */
	public void setTouched(float x, float y){
		_isTouched = true;
		_touched_X = x;
		_touched_Y = y;
	}
}
