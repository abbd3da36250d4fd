/*
 * Draws a pause overlay with continue, back and restart buttons, each set on a spinning ring with
 * animated light sprites behind it, and reports which button a touch hit. The constructor loads
 * every bitmap and computes all positions once, as fractions of the background size, with the
 * background centred on screen. drawFrame first advances the rotation angle and animation frame,
 * then draws the background, the lights, and each ring and button, choosing the pressed bitmap
 * while that button's highlight flag is set. touchedDown only sets highlight flags.
 * setTouchLocation sets the action flags that callers read through the getFlag getters, and
 * initTouchedState clears the highlights.
 */
package com.melverio.game.mathmagic.game;

import android.content.Context;
import android.os.Handler;

import com.melverio.game.mathmagic.global.Constants;
import com.melverio.game.opengl.AbstractGLTextures;
import com.melverio.game.opengl.AbstractGame;
import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.BitmapSeries;
import com.melverio.game.opengl.BitmapSeriesDiff;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.util.AlignType;

import javax.microedition.khronos.opengles.GL10;

public class PauseGame extends AbstractGame {

	/**
	 * Degrees, incremented once per frame and reset to 0 once it passes 360.
	 */
	private float _angle;

	/**
	 * Set on the first updateFrameImpl call, so animation time counts from the first drawn frame.
	 */
	private long _startTime;

	/**
	 * Animation frame index, 0.._idLenght-1, advancing every 100 ms.
	 */
	private int _frame;

	/**
	 * Highlight flags: while one is true, its button draws the pressed bitmap.
	 */
	private boolean _backIsTouched = false;
	private boolean _continueIsTouched = false;
	private boolean _restartIsTouched = false;

	private Bitmap _suspend_continue;
	private Bitmap _suspend_again;
	private Bitmap _suspend_back;
	private Bitmap _pause_bg;
	private Bitmap _pause_rotate_small;
	private Bitmap _pause_rotate_big;

	private float _bg_offSet_x;
	private float _bg_offSet_y;

	/**
	 * Fields ending in _bg_ place the spinning ring; the plain _x/_y fields place the button icon,
	 * inset into the ring by a fraction of the ring's size.
	 */
	private float _suspend_continue_x;
	private float _suspend_continue_bg_x;
	private float _suspend_continue_y;
	private float _suspend_continue_bg_y;

	private float _suspend_back_x;
	private float _suspend_back_bg_x;
	private float _suspend_back_y;
	private float _suspend_back_bg_y;

	private float _suspend_again_x;
	private float _suspend_again_bg_x;
	private float _suspend_again_y;
	private float _suspend_again_bg_y;

	private Bitmap _suspend_continue_touched;
	private Bitmap _suspend_again_touched;
	private Bitmap _suspend_back_touched;

	private BitmapSeries _anim_series;

	private static final int[] _ANIM_IDS = { GLTextures.PAUSE_ANIM_1,
			GLTextures.PAUSE_ANIM_2, GLTextures.PAUSE_ANIM_3,
			GLTextures.PAUSE_ANIM_4, GLTextures.PAUSE_ANIM_5,
			GLTextures.PAUSE_ANIM_6, GLTextures.PAUSE_ANIM_7,
			GLTextures.PAUSE_ANIM_8, GLTextures.PAUSE_ANIM_9,
			GLTextures.PAUSE_ANIM_10, GLTextures.PAUSE_ANIM_11,
			GLTextures.PAUSE_ANIM_12, GLTextures.PAUSE_ANIM_13 };

	private int _idLenght;

	/**
	 * Action flags; each keeps its value until the next setTouchLocation call.
	 */
	private boolean _backToGame;

	private boolean _bcakToCover;

	private boolean _restart;

	public PauseGame(Context context, AbstractGLTextures textures, Handler handler) {
		super(context, textures, handler);
		_suspend_continue = new Bitmap(textures, GLTextures.SUSPEND_CONTINUE, ScaleType.KeepRatio);
		_suspend_again = new Bitmap(textures, GLTextures.SUSPEND_AGAIN, ScaleType.KeepRatio);
		_suspend_back = new Bitmap(textures, GLTextures.SUSPEND_BACK, ScaleType.KeepRatio);
		_pause_bg = new Bitmap(textures, GLTextures.PAUSE_BG, ScaleType.KeepRatio);
		_pause_rotate_small = new Bitmap(textures, GLTextures.PAUSE_ROTATE_SMALL, ScaleType.KeepRatio);
		_pause_rotate_big = new Bitmap(textures, GLTextures.PAUSE_ROTATE_BIG, ScaleType.KeepRatio);

		_suspend_continue_touched = new Bitmap(textures, GLTextures.SUSPEND_CONTINUE_PRESSED,
				ScaleType.KeepRatio);
		_suspend_again_touched = new Bitmap(textures, GLTextures.SUSPEND_AGAIN_PRESSED, ScaleType.KeepRatio);
		_suspend_back_touched = new Bitmap(textures, GLTextures.SUSPEND_BACK_PRESSED, ScaleType.KeepRatio);

		_anim_series = new BitmapSeriesDiff(textures, _ANIM_IDS,
				ScaleType.KeepRatio, AlignType.CENTER, AlignType.Bottom);
		// Centres the background: a 1280-pixel screen dimension and a 1000-pixel bitmap give a
		// 140-pixel offset.
		_bg_offSet_x = (Constants.SCREEN_REAL_HEIGHT - _pause_bg.getWidth()) / 2f;
		_bg_offSet_y = (Constants.SCREEN_REAL_WIDTH - _pause_bg.getHeight()) / 2f;

		// The continue ring sits at the background's width/2.07; the icon is shifted 0.157 of the
		// big ring's width further in.
		_suspend_continue_x = _bg_offSet_x + _pause_bg.getWidth() / 2.07f
				+ _pause_rotate_big.getWidth() * 0.157f;
		_suspend_continue_bg_x = _bg_offSet_x + _pause_bg.getWidth() / 2.07f;
		_suspend_continue_y = _bg_offSet_y - _pause_bg.getHeight() * 0.06f
				+ _pause_rotate_big.getHeight() * 0.155f;
		_suspend_continue_bg_y = _bg_offSet_y - _pause_bg.getHeight() * 0.06f;

		_suspend_back_x = _bg_offSet_x + _pause_bg.getWidth() * 0.02f
				+ _pause_rotate_small.getWidth() * 0.16f;
		_suspend_back_bg_x = _bg_offSet_x + _pause_bg.getWidth() * 0.02f;
		_suspend_back_y = _bg_offSet_y + _pause_bg.getHeight() * 0.365f
				+ _pause_rotate_small.getHeight() * 0.15f;
		_suspend_back_bg_y = _bg_offSet_y + _pause_bg.getHeight() * 0.365f;

		_suspend_again_x = _bg_offSet_x + _pause_bg.getWidth() * 0.675f
				+ _pause_rotate_small.getWidth() * 0.16f;
		_suspend_again_bg_x = _bg_offSet_x + _pause_bg.getWidth() * 0.675f;
		_suspend_again_y = _bg_offSet_y + _pause_bg.getHeight() * 0.625f
				+ _pause_rotate_small.getHeight() * 0.15f;
		_suspend_again_bg_y = _bg_offSet_y + _pause_bg.getHeight() * 0.625f;

		_idLenght = _ANIM_IDS.length;

	}

	private boolean _firstFrame = true;

	@Override
	protected void updateFrameImpl() {
		// Wraps after the angle passes 360, e.g. 361 becomes 0.
		_angle++;
		if (_angle > 360) {
			_angle = 0;
		}

		if (_firstFrame) {
			_startTime = System.currentTimeMillis();
			_firstFrame = false;
		}
		// Elapsed milliseconds / 100, modulo the frame count, e.g. 2550 ms gives 25.5 % 13 = 12.5,
		// which becomes frame 12.
		_frame = (int) ((System.currentTimeMillis() - _startTime) / 100f % _idLenght);
	}

	@Override
	public void drawFrame(GL10 gl) {
		// Animation state advances once per drawn frame.
		updateFrameImpl();
		// Each push/pop pair keeps one element's transform from affecting the next.
		gl.glPushMatrix();
		gl.glColor4f(1, 1, 1, 1f);
		gl.glTranslatef(_bg_offSet_x, _bg_offSet_y, 0f);
		_pause_bg.draw(gl);
		gl.glPopMatrix();

		// Lights are drawn after the background and before the rings, so rings and buttons appear
		// above them.
		drawLight(gl);

		gl.glPushMatrix();

		gl.glTranslatef(_suspend_continue_bg_x, _suspend_continue_bg_y, 0f);
		// Moving to the ring centre, rotating, then moving back spins the ring about its centre
		// instead of its corner.
		gl.glTranslatef(_pause_rotate_big.getWidth() / 2,
				_pause_rotate_big.getHeight() / 2, 0f);
		gl.glRotatef(_angle, 0, 0, 1f);
		gl.glTranslatef(-_pause_rotate_big.getWidth() / 2,
				-_pause_rotate_big.getHeight() / 2, 0f);
		_pause_rotate_big.draw(gl);

		gl.glPopMatrix();

		gl.glPushMatrix();
		gl.glTranslatef(_suspend_continue_x, _suspend_continue_y, 0f);
		if (_continueIsTouched) {
			_suspend_continue_touched.draw(gl);
		} else {
			_suspend_continue.draw(gl);
		}
		gl.glPopMatrix();

		gl.glPushMatrix();
		gl.glTranslatef(_suspend_back_bg_x, _suspend_back_bg_y, 0f);
		gl.glTranslatef(_pause_rotate_small.getWidth() / 2,
				_pause_rotate_small.getHeight() / 2, 0f);
		// The small rings use -_angle, so they spin opposite to the big one.
		gl.glRotatef(-_angle, 0, 0, 1f);
		gl.glTranslatef(-_pause_rotate_small.getWidth() / 2,
				-_pause_rotate_small.getHeight() / 2, 0f);
		_pause_rotate_small.draw(gl);
		gl.glPopMatrix();

		gl.glPushMatrix();
		gl.glTranslatef(_suspend_back_x, _suspend_back_y, 0f);
		if (_backIsTouched) {
			_suspend_back_touched.draw(gl);
		} else {
			_suspend_back.draw(gl);
		}
		gl.glPopMatrix();

		gl.glPushMatrix();
		gl.glTranslatef(_suspend_again_bg_x, _suspend_again_bg_y, 0f);
		gl.glTranslatef(_pause_rotate_small.getWidth() / 2,
				_pause_rotate_small.getHeight() / 2, 0f);
		gl.glRotatef(-_angle, 0, 0, 1f);
		gl.glTranslatef(-_pause_rotate_small.getWidth() / 2,
				-_pause_rotate_small.getHeight() / 2, 0f);
		_pause_rotate_small.draw(gl);
		gl.glPopMatrix();

		gl.glPushMatrix();
		gl.glTranslatef(_suspend_again_x, _suspend_again_y, 0f);
		if (_restartIsTouched) {
			_suspend_again_touched.draw(gl);
		} else {
			_suspend_again.draw(gl);
		}
		gl.glPopMatrix();
	}

	/**
	 * Draws the same series three times, offset by 0, 3 and 6 frames, so the lights don't pulse in
	 * step. The second and third copies are rotated by -150 and 60 degrees around their own
	 * centre.
	 */
	private void drawLight(GL10 gl) {

		gl.glPushMatrix();

		gl.glTranslatef(_suspend_continue_bg_x, 0f, 0f);
		_anim_series.setFrame(_frame + 3);
		_anim_series.draw(gl);

		gl.glPopMatrix();

		gl.glPushMatrix();

		gl.glTranslatef(
				_suspend_back_bg_x - _anim_series.getWidth() / 3f,
				_suspend_back_bg_y - _anim_series.getHeight() / 3f, 0f);
		gl.glTranslatef(_anim_series.getWidth() / 2,
				_anim_series.getHeight() / 2, 0f);

		gl.glRotatef(-150f, 0, 0, 1f);
		gl.glTranslatef(-_anim_series.getWidth() / 2,
				-_anim_series.getHeight() / 2, 0f);
		_anim_series.setFrame(_frame + 6);
		_anim_series.draw(gl);
		gl.glPopMatrix();

		gl.glPushMatrix();
		gl.glTranslatef(_suspend_again_bg_x - _anim_series.getWidth() / 5f,
				_suspend_again_bg_y - _anim_series.getHeight() / 7f, 0f);
		gl.glTranslatef(_anim_series.getWidth() / 2,
				_anim_series.getHeight() / 2, 0f);

		gl.glRotatef(60f, 0, 0, 1f);
		gl.glTranslatef(-_anim_series.getWidth() / 2,
				-_anim_series.getHeight() / 2, 0f);
		_anim_series.setFrame(_frame);
		_anim_series.draw(gl);
		gl.glPopMatrix();

	}

	@Override
	public boolean getAnimFlag() {
		return false;
	}

	/**
	 * Draws nothing.
	 */
	@Override
	public void drawLoading(GL10 gl) {

	}

	/**
	 * All three flags are recomputed on every call, so a touch outside every button sets all three
	 * to false.
	 */
	public void setTouchLocation(float x, float y) {
		if (touchedCheckContinue(x, y, _suspend_continue_x, _suspend_continue_y)) {
			_backToGame = true;
		} else {
			_backToGame = false;
		}

		if (touchedCheck(x, y, _suspend_back_x, _suspend_back_y)) {
			_bcakToCover = true;
		} else {
			_bcakToCover = false;
		}

		if (touchedCheck(x, y, _suspend_again_x, _suspend_again_y)) {
			_restart = true;
		} else {
			_restart = false;
		}
	}

	/**
	 * Uses strict comparisons, so a touch exactly on an edge does not count.
	 */
	private boolean touchedCheckContinue(float x, float y, float base_x,
			float base_y) {
		boolean istouched = false;
		if (x > base_x && x < base_x + _suspend_continue.getWidth()) {
			if (y > base_y && y < base_y + _suspend_continue.getHeight()) {
				istouched = true;
			}
		}
		return istouched;
	}

	public boolean getFlagBcakToGame() {
		return _backToGame;
	}

	/**
	 * Sized by the back bitmap whatever base is passed; setTouchLocation uses it for both back and
	 * restart.
	 */
	private boolean touchedCheck(float x, float y, float base_x, float base_y) {
		boolean istouched = false;
		if (x > base_x && x < base_x + _suspend_back.getWidth()) {
			if (y > base_y && y < base_y + _suspend_back.getHeight()) {
				istouched = true;
			}
		}
		return istouched;
	}

	public boolean getFlagBackToCover() {
		return _bcakToCover;
	}

	public boolean getFlagRestart() {
		return _restart;
	}

	/**
	 * After the reset, a flag ends up true only when both the x and y ranges contain the point.
	 */
	public void touchedDown(float x, float y) {

		initTouchedState();

		if (x > _suspend_back_x && x < _suspend_back_x + _suspend_back.getWidth()) {
			if (y > _suspend_back_y && y < _suspend_back_y + _suspend_back.getHeight()) {
				_backIsTouched = true;
			} else {
				_backIsTouched = false;
			}
		}

		if (x > _suspend_continue_x
				&& x < _suspend_continue_x + _suspend_continue.getWidth()) {
			if (y > _suspend_continue_y
					&& y < _suspend_continue_y + _suspend_continue.getHeight()) {
				_continueIsTouched = true;
			} else {
				_continueIsTouched = false;
			}
		}

		if (x > _suspend_again_x && x < _suspend_again_x + _suspend_again.getWidth()) {
			if (y > _suspend_again_y && y < _suspend_again_y + _suspend_again.getHeight()) {
				_restartIsTouched = true;
			} else {
				_restartIsTouched = false;
			}
		}

	}

	/**
	 * Clears only the highlight flags; the action flags are left as they are.
	 */
	public void initTouchedState() {
		_backIsTouched = false;
		_continueIsTouched = false;
		_restartIsTouched = false;
	}

}
