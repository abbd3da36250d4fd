/*
 * Draws the game score in a fixed corner and, while the questioner's rise flag is set, plays a
 * scoring animation over it. update() turns the score into digit tiles and enlarges it during the
 * rise. draw() renders the score. During the rise it also starts a 500-unit game-time window and
 * floats a fading product above each touched element. When the multiplier exceeds one, it adds a
 * pulsing multiplier badge with a one-shot sound. When the window ends, updateStatus clears the
 * flag, and the next non-rise draw resets the float and badge state. The touched list and reward
 * come from setTouchedList and setReward.
 */
package com.melverio.game.mathmagic.sprite;

import android.graphics.RectF;

import com.melverio.game.mathmagic.game.GLTextures;
import com.melverio.game.mathmagic.game.Game;
import com.melverio.game.mathmagic.game.GameActivity;
import com.melverio.game.mathmagic.global.Constants;
import com.melverio.game.mathmagic.global.Sounds;
import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.BitmapSeries;
import com.melverio.game.opengl.BitmapSeriesDiff;
import com.melverio.game.opengl.BitmapTiles;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.sprite.Sprite;
import com.melverio.game.util.AlignType;
import com.melverio.game.util.DigitUtil;

import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

public class Score implements Sprite {
	/**
	 * Badge animation frames; updateX cycles through them by game time, so the array length sets
	 * the cycle.
	 */
	private static final int[] MULTIPLE_BG_IDS = { GLTextures.MULTIPLE_1, GLTextures.MULTIPLE_2,
			GLTextures.MULTIPLE_3, GLTextures.MULTIPLE_4, GLTextures.MULTIPLE_5,
			GLTextures.MULTIPLE_6, GLTextures.MULTIPLE_7, GLTextures.MULTIPLE_8 };

	private int _score;
	private int _reward;
	private int _X;
	/**
	 * One digit buffer shared by three conversions; each writes digits into its tail, shifts them
	 * to the front and hands them to setTiles straight away, before the next conversion overwrites
	 * them.
	 */
	private int[] _datas = new int[10];
	private int _dataCount;
	private int _touchScore;
	private int _touched_size;
	private Vector<Elements> _touchedList = new Vector<Elements>();
	private long _rise_start_time;
	private boolean _time_flag = true;
	private float _float_x, _float_y;
	private float _X_offset_x, _X_offset_y;
	private float _left, _bottom;
	private float _scale = 1.0f;
	private float _scale_y;
	/**
	 * Growth counter for the score scale during a rise; it restarts at 4.0 whenever no rise is
	 * active.
	 */
	private float _count = 4.0f;
	/**
	 * Float-up state, advanced once per rise draw by updateFloatAnim and reset in draw's non-rise
	 * branch.
	 */
	private float _pow_count = 0.0f;
	private float _float_scale = 1.0f;
	private float _float_alpha = 1.0f;
	private float _X_bitmap_width;
	private float _X_bitmap_height;
	private float _number_bitmap_height;
	private float _multiple_bg_width;
	private float _multiple_bg_height;
	private float _multiple_scale = 1.0f;
	private float _multiple_scale_count = 3.0f;
	/**
	 * Counts rise frames that show the badge so the sound fires only on the first of them.
	 */
	int _count_for_sound = 0;
	boolean _playSound = false;

	private BitmapSeries _multiple_bg;
	private BitmapTiles _number_bitmap;
	private BitmapTiles _touch_number_bitmap;
	private BitmapTiles _X_number_bitmap;
	private Bitmap _X_bitmap;

	private Game _game;
	private Questioner _questioner;

	public Score(Game game, GLTextures textures, Questioner questioner) {
		_game = game;
		_questioner = questioner;

		_number_bitmap = new BitmapTiles(textures, GLTextures.SCORE, 10);
		_touch_number_bitmap = new BitmapTiles(textures, GLTextures.SCORE, 10);
		_X_number_bitmap = new BitmapTiles(textures, GLTextures.SCORE, 10);
		_X_bitmap = new Bitmap(textures, GLTextures.X, ScaleType.FitScreen);
		_multiple_bg = new BitmapSeriesDiff(textures, MULTIPLE_BG_IDS,
				ScaleType.KeepRatio, AlignType.CENTER, AlignType.Bottom);

		// Positions use SCREEN_REAL_HEIGHT for x and SCREEN_REAL_WIDTH for y; the score sits near
		// the x origin at 87% of the y span, and the badge at half the x span.
		_left = Constants.SCREEN_REAL_HEIGHT * 0.025F;
		_bottom = Constants.SCREEN_REAL_WIDTH * 0.87F;
		_X_offset_x = Constants.SCREEN_REAL_HEIGHT / 2;
		_X_bitmap_width = _X_bitmap.getWidth();
		_X_bitmap_height = _X_bitmap.getHeight();
		_number_bitmap_height = _number_bitmap.getHeight();
		_multiple_bg_width = _multiple_bg.getWidth();
		_multiple_bg_height = _multiple_bg.getHeight();
	}

	@Override
	public void update() {
		_score = _game.getGameScore();
		// intToDigits returns the index of the first digit, which the digits fill through the end
		// of _datas; for example, a three-digit score gives start 7 and _dataCount 3.
		final int start = DigitUtil.intToDigits(_score, _datas);
		_dataCount = _datas.length - start;
		System.arraycopy(_datas, start, _datas, 0, _dataCount);
		_number_bitmap.setTiles(_datas, _dataCount);

		if (_questioner.getRiseScoreFlag()) {
			// Each update during a rise adds 0.12 to the counter and derives the scale from it;
			// _scale_y offsets the origin by minus the added height, e.g. scale 1.5 with 40-pixel
			// digits gives -20.
			_count += 0.12F;
			_scale = (float) Log.log(_count, 4.0);
			_scale_y = -_number_bitmap_height * (_scale - 1);
		} else {
			_scale_y = 0;
			_count = 4.0f;
			_scale = 1f;
		}
	}

	private void updateTouchScore(int i) {
		// Each element's floating score is its value times the multiplier (touched count plus
		// reward); e.g. value 4 with 2 touched and reward 1 gives 12.
		_touchScore = _touchedList.get(i)._value
				* (_touchedList.size() + _reward);
		final int start = DigitUtil.intToDigits(_touchScore, _datas);
		_dataCount = _datas.length - start;
		System.arraycopy(_datas, start, _datas, 0, _dataCount);
		_touch_number_bitmap.setTiles(_datas, _dataCount);
	}

	@Override
	public void draw(final GL10 gl) {
		gl.glColor4f(1, 1, 1, 1);

		gl.glPushMatrix();
		gl.glTranslatef(_left, _bottom + _scale_y, 0);
		gl.glScalef(_scale, _scale, 0);
		_number_bitmap.draw(gl);
		gl.glPopMatrix();

		if (_questioner.getRiseScoreFlag()) {
			// The first rise draw stamps the start time; later draws animate until updateStatus
			// sees 500 game-time units pass.
			if (_time_flag) {
				_rise_start_time = _game.getGameTime();
				_time_flag = false;
			}
			// The badge and its sound appear only when the multiplier is at least 2; a single
			// touch with no reward skips both.
			if (_touchedList.size() + _reward > 1) {
				_touched_size = _touchedList.size();
				_count_for_sound++;
				// The counter climbs on each such frame, so _playSound is set only on the first
				// one and playSound then clears it.
				if (_count_for_sound == 1)
					_playSound = true;
				playSound();
				drawX(gl);
			}
			drawTouchScore(gl);
			updateStatus();
		} else {
			// Outside a rise the float and badge values return to their start values, so the next
			// rise animates from the beginning.
			_pow_count = 0;
			_float_y = 0;
			_float_scale = 1f;
			_float_alpha = 1f;
			_multiple_scale = 1f;
			_multiple_scale_count = 3;
			_playSound = false;
			_count_for_sound = 0;
		}
	}

	private void playSound() {
		if (_playSound)
			GameActivity.playSound(Sounds.Double_Score);
		_playSound = false;
	}

	private void updateStatus() {
		// Compares game time with the stamp from the first rise draw; _time_flag is re-armed so
		// the next rise takes a fresh stamp.
		if (_game.getGameTime() - _rise_start_time > 500l) {
			_time_flag = true;
			_questioner.setRiseScoreFlag(false);
		}
	}

	private void drawTouchScore(GL10 gl) {
		// Advanced once per draw, not per element, so every touched element shares the same float
		// offset, scale and alpha.
		updateFloatAnim();
		for (int i = 0; i < _touchedList.size(); i++) {
			updateTouchScore(i);
			gl.glPushMatrix();
			float x = _touchedList.get(i).getX();
			gl.glTranslatef(Constants.MAP_PIX_W * 1.5F + x, _touchedList.get(i)
					.getY() + Constants.MAP_PIX_H * 1, 0);

			float offset_x = _float_x;
			// Scores of two or more digits shift left by half their tile width so they sit over
			// the element; single digits use the float offset alone.
			if (_touchScore > 9) {
				offset_x -= _touch_number_bitmap.getWidth() / 2.0f;
			}
			gl.glTranslatef(offset_x, _float_y, 0);
			gl.glScalef(_float_scale, _float_scale, 0);
			// The alpha fade needs SRC_ALPHA blending; colour and blend mode are put back after
			// the draw so later sprites are not faded.
			gl.glColor4f(1, 1, 1, _float_alpha);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			_touch_number_bitmap.draw(gl);
			gl.glColor4f(1, 1, 1, 1);
			gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
			gl.glPopMatrix();
		}
	}

	private void updateFloatAnim() {
		// Each frame the rise height is 2 to the power of a counter stepping by 0.25, so it
		// doubles every four frames; scale grows by 0.03 and alpha falls by 0.03, leaving the
		// number nearly transparent after about 33 frames.
		_pow_count += 0.25f;
		_float_y = (float) Math.pow(2, _pow_count);
		_float_scale += 0.03f;
		_float_alpha -= 0.03f;

		// Shifts left in step with the growth; e.g. scale 1.3 gives minus 0.2 map widths.
		_float_x = (-(_float_scale - 1) * Constants.MAP_PIX_W / 1.5F);
	}

	private void drawX(GL10 gl) {
		updateX();
		gl.glPushMatrix();
		// Places the badge relative to the X icon's box, then scales around the badge centre by
		// translating there, scaling and translating back.
		gl.glTranslatef(_X_offset_x
				- (_multiple_bg_width - _X_bitmap_width) / 2, _X_offset_y
				- (_multiple_bg_height - _X_bitmap_height) / 2, 0);
		gl.glTranslatef(_multiple_bg_width / 2.0f, _multiple_bg_height / 2.0f,
				0);
		gl.glScalef(_multiple_scale, _multiple_scale, 0);
		gl.glTranslatef(-_multiple_bg_width / 2.0f, -_multiple_bg_height / 2.0f,
				0);
		_multiple_bg.draw(gl);

		// Moves from the badge origin to half an icon width left of its centre, so the X icon and
		// the digit tiles after it straddle the middle.
		gl.glTranslatef((_multiple_bg_width - _X_bitmap_width) / 2.0f
				- _X_bitmap_width / 2.0f, (_multiple_bg_height - _X_bitmap_height) / 2.0f,
				0);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glColor4f(1, 1, 1, _float_alpha);
		_X_bitmap.draw(gl);
		gl.glTranslatef(_X_bitmap_width, 0, 0);
		_X_number_bitmap.draw(gl);
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glPopMatrix();
	}

	private void updateX() {
		// The badge shows the same multiplier used for the floating scores.
		_X = _touchedList.size() + _reward;
		final int start = DigitUtil.intToDigits(_X, _datas);
		_dataCount = _datas.length - start;
		System.arraycopy(_datas, start, _datas, 0, _dataCount);
		_X_number_bitmap.setTiles(_datas, _dataCount);

		// The badge scale counter starts at 3 and grows by 0.5 per draw; _X_offset_y lowers the
		// origin by half the added icon height.
		_multiple_scale_count += 0.5F;
		_multiple_scale = (float) Log.log(_multiple_scale_count, 3.0);
		_X_offset_y = _bottom - (_multiple_scale - 1) * _X_bitmap_height / 2;

		// Each badge frame lasts 50 game-time units; e.g. time 425 gives 8 mod 8, frame 0.
		int frame = (int) ((_game.getGameTime() / 50) % MULTIPLE_BG_IDS.length);
		_multiple_bg.setFrame(frame);
	}

	@Override
	public void getRect(RectF rect) {

	}

	public void setTouchedList(Vector<Elements> _list) {
		_touchedList = _list;
	}

	public void setReward(int _rew) {
		_reward = _rew;
	}

	/**
	 * Re-arms the start stamp so the next rise draw restarts the 500-unit window.
	 */
	public void skipAnim() {
		_time_flag = true;
	}
}
