/*
 * Draws one of four full-screen backgrounds. After setLevelFlag(true), it slides the shown
 * background out while the next one slides in beside it, with the incoming index cycling 1, 2, 3,
 * 0. Each transition moves along one axis, and the step grows quadratically with the update count.
 * Once the offset passes a full screen, the incoming frame becomes the shown one, animation stops
 * and the end time is recorded for getLevelAnimFlag. Both drawn frames share one BitmapSeries, so
 * draw sets the frame before each draw call.
 */
package com.melverio.game.mathmagic.sprite;

import android.graphics.RectF;

import com.melverio.game.mathmagic.game.GLTextures;
import com.melverio.game.mathmagic.game.Game;
import com.melverio.game.mathmagic.global.Constants;
import com.melverio.game.opengl.BitmapSeries;
import com.melverio.game.opengl.BitmapSeriesDiff;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.sprite.Sprite;
import com.melverio.game.util.AlignType;

import javax.microedition.khronos.opengles.GL10;

public class GameBackground implements Sprite {
	private static final float _acceleration = 0.1f;

	private static final int[] BG_IDS = { GLTextures.GAME_BG, GLTextures.GAME_BG_2,
			GLTextures.GAME_BG_3, GLTextures.GAME_BG_4 };
	
	private boolean _levelFlag = false;
	private float _offset_x;
	private float _nextOffset_x;
	private float _offset_y;
	private float _nextOffset_y;

	/**
	 * Counts updates within the current transition; it drives the quadratic speed and is zeroed by
	 * cleanData.
	 */
	private int _accelerationCount;
	private Game _game;


	/**
	 * _bgIndex is the incoming frame and _shown_bgIndex is the one currently shown.
	 */
	private int _bgIndex = 1;
	private int _shown_bgIndex;
	private BitmapSeries _bgSeries;
	private boolean _startQuestion = false;
	private long _animEndTime;

	public GameBackground(Game game, GLTextures textures) {
		_game = game;
		_bgSeries = new BitmapSeriesDiff(textures, BG_IDS, ScaleType.FitScreen, AlignType.Left, AlignType.Bottom);
		_nextOffset_x = Constants.SCREEN_REAL_HEIGHT;
	}

	public void update() {
		if (_levelFlag) {
			updateAnim();
		}
	}

	/**
	 * Direction by incoming index: 0 moves y down past -SCREEN_REAL_WIDTH, 1 moves x down past
	 * -SCREEN_REAL_HEIGHT, 2 moves y up and 3 moves x up. The incoming frame sits one screen away
	 * on the opposite side and follows.
	 */
	private void updateAnim() {
		switch (_bgIndex) {
		case 0:
			_offset_x = 0;
			_nextOffset_x = 0;
			
			_accelerationCount++;
			// Offsets add up over updates: after n updates the move is 0.1 * n(n+1)(2n+1)/6, so 10
			// updates give 38.5 and 20 give 287.
			_offset_y -= getOffset(_offset_y, _accelerationCount);
			_nextOffset_y = Constants.SCREEN_REAL_WIDTH;
			
			if (_offset_y < -Constants.SCREEN_REAL_WIDTH) {
				// On completion the incoming frame becomes the shown one and the offset returns to
				// 0, so the next draw shows it in place without a jump.
				cleanData();
				_bgIndex = 1;
				_shown_bgIndex = 0;
				_offset_y = 0;
			}
			break;
		case 1:
			_offset_y = 0;
			_nextOffset_y = 0;
			
			_accelerationCount++;
			_offset_x -= getOffset(_offset_x, _accelerationCount);
			
			_nextOffset_x = Constants.SCREEN_REAL_HEIGHT;
			
			if (_offset_x < -Constants.SCREEN_REAL_HEIGHT) {
				cleanData();
				_bgIndex = 2;
				_shown_bgIndex = 1;
				_offset_x = 0;
			}
			break;
		case 2:
			_offset_x = 0;
			_nextOffset_x = 0;
			
			_accelerationCount++;
			_offset_y += getOffset(_offset_y, _accelerationCount);
			_nextOffset_y = - Constants.SCREEN_REAL_WIDTH;
			
			if (_offset_y > Constants.SCREEN_REAL_WIDTH) {
				cleanData();
				_bgIndex = 3;
				_shown_bgIndex = 2;
				_offset_y = 0;
			}
			break;
		case 3:
			_offset_y = 0;
			_nextOffset_y = 0;
			
			_accelerationCount++;
			_offset_x += getOffset(_offset_x, _accelerationCount);
			
			_nextOffset_x = - Constants.SCREEN_REAL_HEIGHT;
			
			if (_offset_x > Constants.SCREEN_REAL_HEIGHT) {
				cleanData();
				_bgIndex = 0;
				_shown_bgIndex = 3;
				_offset_x = 0;
			}
			break;
		default:
			break;
		}
	}

	private void cleanData() {
		_levelFlag = false;
		_startQuestion = false;
		_animEndTime = _game.getGameTime();
		_accelerationCount = 0;
	}

	/**
	 * The offset argument is unused; the step depends only on the update count and equals 0.1
	 * times its square.
	 */
	private float getOffset(float offset, int time) {
		return _acceleration * time * time;
	}

	public void draw(GL10 gl) {
		
		drawAnim(gl);
	}

	private void drawAnim(GL10 gl) {
		gl.glPushMatrix();
		gl.glTranslatef(_offset_x, _offset_y, 0);

		// The frame is set right before drawing because the same series also draws the incoming
		// frame. After a draw during animation, the series is left on _bgIndex.
		_bgSeries.setFrame(_shown_bgIndex);
		_bgSeries.draw(gl);
		
		gl.glPopMatrix();

		// The incoming frame is drawn only while animating, offset by the _nextOffset values so it
		// sits next to the shown frame.
		if (_levelFlag) {
			gl.glPushMatrix();
			
			gl.glTranslatef(_offset_x + _nextOffset_x, _offset_y + _nextOffset_y, 0);
			_bgSeries.setFrame(_bgIndex);
			_bgSeries.draw(gl);

			gl.glPopMatrix();
		}
	}

	public void getRect(RectF rect) {
	}

	public void setLevelFlag(boolean levelPassingFlag) {
		// Tower's setGameTime runs on every call, whether the flag is turned on or off.
		_game.getTower().setGameTime();
		_levelFlag = levelPassingFlag;
	}

	public boolean getLevelFlag() {
		return _levelFlag;
	}

	/**
	 * True only when more than 200 time units have passed since the last transition ended. Before
	 * any transition, _animEndTime is 0.
	 */
	public boolean getLevelAnimFlag() {
		if (_game.getGameTime() - _animEndTime > 200) {
			_startQuestion = true;
		} else {
			_startQuestion = false;
		}
		return _startQuestion;
	}
	
	/**
	 * Restores the starting layout, with background 0 shown and 1 next. It leaves _levelFlag and
	 * the update count unchanged.
	 */
	public void initData(){
		_offset_x=0;
		_offset_y=0;
		_nextOffset_x=Constants.SCREEN_REAL_HEIGHT;
		_nextOffset_y=0;
		_bgIndex=1;
		_shown_bgIndex=0;
	}
	
	public BitmapSeries getBgRes(){
		return _bgSeries;
	}
	
	public int getBgResIndex(){
		return _shown_bgIndex;
	}

	
}
