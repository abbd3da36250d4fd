/*
 * Draws the tower with a pie-slice countdown and a spinning clock picture. update converts the
 * time elapsed since setTime into a count of slices out of 200 and a green-to-red colour, and
 * advances the spin and swing angles. draw renders the tower, the pie and the picture, greyed
 * while the game is paused. The countdown stays at zero until initTower runs, and setTime supplies
 * the start time it measures from.
 */
package com.melverio.game.mathmagic.sprite.bonusSprite;

import android.graphics.RectF;

import com.melverio.game.mathmagic.game.BonusGame;
import com.melverio.game.mathmagic.game.GLTextures;
import com.melverio.game.mathmagic.global.Constants;
import com.melverio.game.mathmagic.sprite.Pieslice;
import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.Texture;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.sprite.Sprite;

import javax.microedition.khronos.opengles.GL10;

public class BonusTower implements Sprite {
	private BonusGame _bonusGame;
	private Bitmap _tower_bitmap;
	private Bitmap _on_time_bitmap;
	private Texture _time_picture;
	private Bitmap _no_type_bitmap;
	private float _on_tower_offset_x;
	private float _on_tower_offset_y;
	private float _time_bitmap_offset_x;
	private float _time_bitmap_offset_y;
	private float _r;
	private Pieslice _pieslice;
	private float _parts = 0f;
	private float _on_time_offset_y;
	private float _on_time_offset_x;
	private float _angle;
	private float _swing_angle;
	private boolean _swing_up = true;
	private static final int _total_parts = 200;
	/**
	 * Length of the countdown in the units of BonusGame.getGameTime; when the elapsed time reaches
	 * it, all 200 slices show.
	 */
	private static float _gameTime = 15000;
	private float _red;
	private float _green = 1f;
	private long _startTime;
	private boolean _gameStart = false;

	public BonusTower(BonusGame bonusGame, GLTextures textures) {
		_bonusGame = bonusGame;
		_tower_bitmap = new Bitmap(textures, GLTextures.TOWER, ScaleType.FitScreen);
		_on_time_bitmap = new Bitmap(textures, GLTextures.ON_TIME, ScaleType.FitScreen);
		_time_picture = textures.getGLTexture(GLTextures.TIME);
		_no_type_bitmap = new Bitmap(textures, GLTextures.ANSWER_NOTYPE_1, ScaleType.FitScreen);
		// The pie's centre is this offset plus half the no-type answer bitmap's size, and its
		// radius is half the time texture's width.
		_on_tower_offset_x = _tower_bitmap.getWidth() / 11f;
		_on_tower_offset_y = _tower_bitmap.getHeight() * 0.8f;
		_time_bitmap_offset_x = _no_type_bitmap.getWidth() / 2.0f;
		_time_bitmap_offset_y = _no_type_bitmap.getHeight() / 2.0f;
		_r = _time_picture.width / 2;
		_pieslice = new Pieslice(_time_picture, _r, _total_parts);
		_pieslice.setPosition(_on_tower_offset_x + _time_bitmap_offset_x, _on_tower_offset_y + _time_bitmap_offset_y, 0.0f);
		_on_time_offset_y = _on_time_bitmap.getHeight();
		_on_time_offset_x = _on_time_bitmap.getWidth();
		// When SCREEN_SCALE_H is the smaller scale, the pie uses SCREEN_SCALE on both axes;
		// otherwise it uses SCREEN_SCALE_H on x and SCREEN_SCALE_W on y.
		if (Constants.SCREEN_SCALE_H < Constants.SCREEN_SCALE_W) {
			_pieslice.scale_x = Constants.SCREEN_SCALE;
			_pieslice.scale_y = Constants.SCREEN_SCALE;
		} else {
			_pieslice.scale_x = Constants.SCREEN_SCALE_H;
			_pieslice.scale_y = Constants.SCREEN_SCALE_W;
		}
	}

	@Override
	public void update() {
		if (_gameStart) {
			// E.g. 7500 elapsed out of 15000 gives 100 of the 200 slices. Red climbs from 0 to 1
			// over the first half; after that red stays at 1 and green falls from 1 to 0, so at
			// 11250 red is 1 and green is 0.5.
			_parts = ((float) (_bonusGame.getGameTime() - _startTime) / _gameTime) * (float) _total_parts;
			_red = (2f / _gameTime) * (_bonusGame.getGameTime() - _startTime);
			if (_red >= 1f) {
				_red = 1f;
				_green = 2f - (2f / _gameTime) * (_bonusGame.getGameTime() - _startTime);
			}
		}
		updateAngle();
	}

	@Override
	public void draw(GL10 gl) {
		gl.glPushMatrix();
		// glColor4f sets global GL state, so each part sets its own tint: pausing dims the tower
		// to 0.4 and the pie to 0.2.
		if (_bonusGame._pauseGame) {
            gl.glColor4f(0.4f, 0.4f, 0.4f, 1.0f);
        } else {
            gl.glColor4f(1f, 1f, 1f, 1f);
        }
        _tower_bitmap.draw(gl);
		gl.glPopMatrix();
		_pieslice.setShowParts((int) _parts);
        if (_bonusGame._pauseGame) {
            gl.glColor4f(0.2f, 0.2f, 0.2f, 1.0f);
        } else {
            gl.glColor4f(_red, _green, 0f, 1f);
        }
        _pieslice.drawing(gl);
		// Moves the picture up by its height, then spins it about its own centre by translating to
		// the centre, rotating by -_angle and translating back.
		gl.glPushMatrix();
		gl.glTranslatef(0.0f, _on_time_offset_y, 0.0f);
		gl.glTranslatef(_on_time_offset_x / 2.0f, _on_time_offset_y / 2.0f, 0.0f);
		gl.glRotatef(-_angle, 0.0f, 0.0f, 1.0f);
		gl.glRotatef(_swing_angle, 0.0f, 0.0f, 0.0f);
		gl.glTranslatef(-_on_time_offset_x / 2.0f, -_on_time_offset_y / 2.0f, 0.0f);
        gl.glColor4f(1f, 1f, 1f, 1f);
        _on_time_bitmap.draw(gl);
		gl.glPopMatrix();
        // GL colour persists, so whatever is drawn next gets this pause-dependent tint.
        if (_bonusGame._pauseGame) {
            gl.glColor4f(0.4f, 0.4f, 0.4f, 1.0f);
        } else {
            gl.glColor4f(1f, 1f, 1f, 1f);
        }
    }

	@Override
	public void getRect(RectF argRect) {
	}

	/**
	 * _angle grows by 2 degrees per update and returns to 0 once it passes 360, so a full turn
	 * takes 181 updates.
	 */
	private void updateAngle() {
		_angle += 2;
		if (_angle > 360.0f)
			_angle = 0.0f;
		// Bounces _swing_angle between about 0 and 30, one step per update.
		if (_swing_up && _swing_angle <= 30.0f) {
			_swing_angle += 1;
		}
		if (_swing_angle > 30.0f) {
			_swing_up = false;
		}
		if (!_swing_up) {
			_swing_angle -= 1;
		}
		if (_swing_angle < 0.0f) {
			_swing_up = true;
		}
	}

	/**
	 * Resets the animation and colour and turns on the countdown in update; the start time comes
	 * separately from setTime.
	 */
	public void initTower() {
		_angle = 0;
		_swing_angle = 0;
		_swing_up = true;
		_parts = 0;
		_gameStart = true;
		_red = 0;
		_green = 1;
	}

	public void setTime(long startTime) {
		_startTime = startTime;
	}
}
