/*
 * Abstract bonus-round element that pulses in size, bobs vertically along a cubic Bezier path it
 * keeps rebuilding at random, casts a shadow that shrinks as it rises, and shows its value as
 * digit tiles. Subclasses hand over image series through setRes, setTouchedAnimRes and setBombRes,
 * and implement reset, which must end with resetDate to restart the life clock. Each frame, update
 * advances the animation, digits, bob and scale, and draw renders the shadow, then the element,
 * its number and the touched effect. After 2000 game-time units the element shrinks to scale zero
 * and becomes Dead, unless setStartBombFlag was called. startdrawBomb plays the bomb series and
 * flags removal on its last frame, and drawScore shows the value as digits that rise, grow and
 * fade.
 */
package com.melverio.game.mathmagic.sprite.bonusSprite;

import android.graphics.RectF;

import com.melverio.game.mathmagic.game.BonusGame;
import com.melverio.game.mathmagic.game.GLTextures;
import com.melverio.game.mathmagic.global.Constants;
import com.melverio.game.mathmagic.sprite.BezierLine;
import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.BitmapSeries;
import com.melverio.game.opengl.BitmapTiles;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.sprite.Sprite;
import com.melverio.game.util.DigitUtil;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public abstract class BonusElements implements Sprite {

	public int _value;
	private BonusGame _bonusGame;
	public int _type;
	private float _touched_x, _touched_y;
	private boolean _elementTouchedAnimFlag;
	public float _animX, _animY;
	private float _scaleCount;
	private float _elementsScale;
	private BitmapSeries _elementsBombSeries;
	// the flag if first time set data.
	private boolean _justOnceSet = true;
	private BitmapSeries _elementsTouchedAnimSeries;
	/**
	 * Ten-slot digit buffer shared by update and updateTouchScore; after conversion the digits are
	 * moved to the front and _dataCount holds how many there are.
	 */
	private int[] _datas;
	private int _dataCount;
	private BitmapSeries _elementsSeries;
	private BitmapTiles _number_bitmap;
	private float _numberOffsetX;
	private float _numberOffsetY;
	private float _x, _y;
	public boolean _bomb_over = false;

	private float[] _elementLocation;
	public ElementsStatus _elementsStatus = ElementsStatus.Normal;

	/**
	 * Pulse growth per update is _scaleCount squared times this value. From 1 with the count at 0,
	 * eight updates add 0.001 × (1+4+…+64) = 0.204, giving 1.204, so the next update snaps back to
	 * 1.
	 */
	private static final float _SCALE_V = 0.001f;
	private int _steps = 800;
	private BezierLine _bezierLine;

	private Random _random = new Random();

	// for BezierLine start.
	private int _lastPointX;
	private int _lastPointY;
	/**
	 * Half of MAP_PIX_H. Node y values are drawn from [0, _animLimits), and the constructor draws
	 * the start x from [-_animLimits, _animLimits).
	 */
	private int _animLimits;
	private boolean _isRunning = false;
	
	private float _shadowScale;
	private float _shadow_count;
	
	private boolean _stop_bezierLine;
	

	//dead flag;
	private long _life_time = 2000;
	private long _born_time;
	private boolean _shrink = false;
	
	private boolean _isBomb = false;
	
	//remove flagS
	public boolean _isRemove = false;
	//elementstatus
	public enum ElementsStatus {
		Touched, Normal, Bomb,Dead;
	}

	private Bitmap _shadow;
	private float _shadowOffSetY;
	//float Anim
	private float _float_x,_float_y;
	private float _float_scale,_float_alpha;
	private BitmapTiles _touch_number_bitmap;
	//for float Anim
	private float _pow_count;
	
	public BonusElements(BonusGame bonusgame,GLTextures res) {
		_pow_count = 0;
		_float_scale = 1;
		_float_alpha = 1;
		this._bonusGame = bonusgame;
		_shadow = new Bitmap(res, GLTextures.SHADOW, ScaleType.FitScreen);
		_touch_number_bitmap = new BitmapTiles(res, GLTextures.SCORE, 10);
		_datas = new int[10];
		_number_bitmap = new BitmapTiles(res, GLTextures.NUMBER, 10);
		_elementLocation = new float[2];
		
		_shadowOffSetY = _shadow.getHeight() * 0.4f;
		_bezierLine = new BezierLine(_steps);
		//get random data.
		_animLimits = (int) (Constants.MAP_PIX_H * 0.5f);
		_lastPointX = _random.nextInt(_animLimits * 2) - _animLimits;
		_lastPointY = _random.nextInt(_animLimits);
		// Makes _shadowScale equal (2L − animY) / 2L, so with L = 100 the shadow is full size at
		// animY 0 and 0.75 at animY 50.
		_shadow_count = 1.0f / (_animLimits * 2.0f);
		
	}

	@Override
	public void update() {
		// Age is measured from _born_time, which resetDate sets; a bombing element is never
		// shrunk.
		if (_bonusGame.getGameTime() - _born_time > _life_time) {
			_shrink = true;
		}
		if (_isBomb) {
			_shrink = false;
		}
		
		
		
		// Advances one frame every 50 game-time units, wrapping at the count given to setRes, so
		// setRes must run before the first update.
		int i = (int) (_bonusGame.getGameTime() / 50 % _idLenght);
		_elementsSeries.setFrame(i);
		// intToDigits returns the first used index, so _datas.length − start digits sit at the end
		// of the buffer and are copied down to index 0 for setTiles.
		int start = DigitUtil.intToDigits(_value, _datas);
		_dataCount = _datas.length - start;
		System.arraycopy(_datas, start, _datas, 0, _dataCount);
		_number_bitmap.setTiles(_datas, _dataCount);
		updateSmallMove();
		updateElementsScale();
		
	}

	/**
	 * In every update either the pulse resets or it grows, and during a shrink the count is bumped
	 * a second time so the loss outweighs the gain. From 1 with count 0, the first shrinking
	 * update gives +0.001 − 0.004 = 0.997 and the next gives +0.009 − 0.016 = 0.990.
	 */
	private void updateElementsScale() {

		if (_elementsScale >= 1.2) {
			_elementsScale = 1;
			_scaleCount = 0;
		} else {
			_scaleCount += 1;
			_elementsScale += _scaleCount * _scaleCount * _SCALE_V;
		}
		if (_shrink) {
			_scaleCount += 1;
			_elementsScale -= _scaleCount * _scaleCount * _SCALE_V;
		}
		// Scale is clamped at zero, and this is the only place an element becomes Dead.
		if (_elementsScale < 0) {
			_elementsScale = 0;
			_scaleCount = 0;
			this._elementsStatus = ElementsStatus.Dead;
		}
	}

	private void updateSmallMove() {

		// A new curve is built when the previous one has finished (updateAbs returned false) or
		// setRunning(false) was called. Each curve starts at the y where the last one ended.
		if (!_isRunning) {
			_bezierLine.addNode(0, _lastPointX, _lastPointY);
			_bezierLine.addNode(1, 0, _random.nextInt(_animLimits));
			_bezierLine.addNode(2, 0, _random.nextInt(_animLimits));
			int tempY = _random.nextInt(_animLimits);
			_bezierLine.addNode(3, 0, tempY);
			_lastPointY = tempY;
			_bezierLine.reset();
			_isRunning = true;
			// updateAbs is given the time elapsed since this moment.
			_last_time = _bonusGame.getGameTime();
		}
		
		// While the path is stopped, _animY and _shadowScale keep their last values.
		if (!_stop_bezierLine) {
			_animY = _bezierLine.getY();
			_isRunning = _bezierLine.updateAbs(_bonusGame.getGameTime() - _last_time);	
			_shadowScale = (_animLimits * 2 - _animY) * _shadow_count;
		}
		
	}
	private long _last_time;

	@Override
	public void draw(GL10 gl) {
		
		if (!_bonusGame._pauseGame) {
		
			//draw shadow first.
			gl.glPushMatrix();
			// The shadow lies 0.4 of its height below the element and drifts sideways by animY /
			// shadowScale × 1.1, so it moves further as the element rises.
			gl.glTranslatef(_x + _animX + (_animY * (1 / _shadowScale)* 1.1f),_y -_shadowOffSetY + _animY, 0);
			gl.glScalef(_shadowScale, _shadowScale, 1);
			// Scaling works about the left edge, so shifting by (1 − scale) × width / 2 keeps the
			// image centred. For example, width 100 at scale 0.8 shifts by 10.
			gl.glTranslatef((1 - _elementsScale) * _shadow.getWidth() / 2, 0,0);
			gl.glScalef(_elementsScale, _elementsScale, 0);
			_shadow.draw(gl);
			gl.glPopMatrix();
	
			//draw the element, its number and the touched effect
			gl.glPushMatrix();
			gl.glTranslatef(_x + _animX, _y + _animY, 0);
			gl.glTranslatef((1 - _elementsScale) * _elementsSeries.getWidth() / 2, 0,0);
			gl.glScalef(_elementsScale, _elementsScale, 0);
			_elementsSeries.draw(gl);
			// These offsets are applied in scaled space: the number is centred inside the element,
			// and the touched effect sits relative to the number.
			gl.glTranslatef(_numberOffsetX, _numberOffsetY, 0);
			_number_bitmap.draw(gl);
			
			gl.glTranslatef(_touched_x, _touched_y,0);
			drawTouchedAnim(gl);
			gl.glPopMatrix();
			
		}
	}

	private void drawTouchedAnim(GL10 gl) {
		if (_elementTouchedAnimFlag) {
			updateTouched();
			_elementsTouchedAnimSeries.draw(gl);
		}
	}

   public abstract void reset(float[] location, int value);

	public void drawBomb(GL10 gl){
		if (_bonusGame._pauseGame) {
			
		}
	}
	@Override
	public void getRect(RectF rect) {
		
	}
	
	/**
	 * The number offsets are computed only on the first call after construction or resetDate, and
	 * they centre the digit tiles within the element image.
	 */
	public void setRes(BitmapSeries treasureSeries, int idLenght) {
		this._elementsSeries = treasureSeries;
		_idLenght = idLenght;
		if (_justOnceSet) {
			_justOnceSet = false;
			_numberOffsetX = (_elementsSeries.getWidth() - _number_bitmap
					.getWidth()) / 2;
			_numberOffsetY = (_elementsSeries.getHeight() - _number_bitmap
					.getHeight()) / 2;
		}
	}
	public float getX() {
		return _x;
	}
	public void setX(float x) {
		this._x = x;
	}
	public float getY() {
		return _y;
	}
	public void setY(float y) {
		this._y = y;
	}
	public void drawTouched(GL10 gl){
		if (_bonusGame._pauseGame) {
			
		}
	}
	
	public void setValue(int value, int type) {
		this._value = value;
		this._type = type;
	}

	private int _idLenght;
	private int _idTouchedLenght;
	private int _idBombLenght;

	/**
	 * The subclass supplies the frame. Once the last frame arrives, the game's _isRemoveElement is
	 * set in place of drawing.
	 */
	public void startdrawBomb(GL10 gl, int frame) {
		if (!_bonusGame._pauseGame) {
			updateBomb(frame);
			if (_bomb_over) {
				_bonusGame._isRemoveElement = true;
			} else {
				gl.glPushMatrix();
				gl.glTranslatef(_x, _y, 0);
				_elementsBombSeries.draw(gl);
				gl.glPopMatrix();
			}
		}
	}

	public void setBombRes(BitmapSeries bombSeries,int idLenght) {
		this._elementsBombSeries = bombSeries;
		_idBombLenght = idLenght;
	}
	
	public void setTouchedAnimRes(BitmapSeries series,int idLenght){
		this._elementsTouchedAnimSeries = series;
		_idTouchedLenght = idLenght;
	}
	
	public void updateBomb(int frame){
		// Reaching the final bomb frame marks the element removed through setBombFlag.
		if (frame == _idBombLenght - 1) {
			setBombFlag();
			_bomb_over = true;
		} else {
			_bomb_over = false;
		}
		_elementsBombSeries.setFrame(frame);
	}

	public void setBombFlag() {
		_isRemove = true;
		_bonusGame.removeElement();
		
	}

	public boolean isTouched(float x, float y) {
		boolean isTouched = false;
		// Hit box starting at (_x, _y), 4 × MAP_PIX_H wide and 4 × MAP_PIX_W tall, with strict
		// bounds. It ignores _animX, _animY and the current scale.
		if (x < _x + Constants.MAP_PIX_H * 4 && x > _x && y < _y + Constants.MAP_PIX_W * 4 && y > _y) {
			isTouched = true;
		}
		return isTouched;
	}

	public void setElementTouchedAnimData(boolean b, float x, float y) {
		_elementTouchedAnimFlag = b;
		_touched_x = x;
		_touched_y = y;
	}
	public void setRunning(boolean isRunning){
		_isRunning = isRunning;
	}
	
	public void setStopBezierLine(boolean stop_bezierLine){
		this._stop_bezierLine = stop_bezierLine;
	}
	/**
	 * Uses the same 50-unit frame timing as update, so setTouchedAnimRes must have supplied a
	 * non-empty series first.
	 */
	public void updateTouched(){
		int i = (int) (_bonusGame.getGameTime() / 50 % _idTouchedLenght);
		_elementsTouchedAnimSeries.setFrame(i);
	}

	/**
	 * Repeats the translations used in draw to give the on-screen corner of the digits. The same
	 * array is returned and overwritten on every call.
	 */
	public float[] getElementLocation() {
		_elementLocation[0] = _x + _animX + (1 - _elementsScale) * _elementsSeries.getWidth() / 2 + _numberOffsetX * _elementsScale;
		_elementLocation[1] = _y + _animY + _numberOffsetY * _elementsScale;
		return _elementLocation;
	}
	
	public float getElementsScale(){
		return this._elementsScale;
	}

	public void setStartBombFlag() {
		this._isBomb = true;
	}
	
	/**
	 * Switches to alpha blending so _float_alpha fades the digits, then restores white colour and
	 * the GL_ONE, GL_ONE_MINUS_SRC_ALPHA blend.
	 */
	public void drawScore(GL10 gl){
		updateFloatAnim();
		updateTouchScore();
		gl.glPushMatrix();
		gl.glTranslatef(_x + Constants.MAP_PIX_W * 1.5f,_y + Constants.MAP_PIX_H * 1, 0);
		gl.glTranslatef(_float_x,_float_y, 0);
		gl.glScalef(_float_scale, _float_scale, 0);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glColor4f(1.0f,1.0f,1.0f,_float_alpha);
		_touch_number_bitmap.draw(gl);
		gl.glColor4f(1.0f,1.0f,1.0f,1.0f);
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glPopMatrix();
	}

	private void updateTouchScore() {
		
		int start = DigitUtil.intToDigits(_value, _datas);
		_dataCount = _datas.length - start;
		System.arraycopy(_datas, start, _datas, 0, _dataCount);
		_touch_number_bitmap.setTiles(_datas, _dataCount);
		
	}

	/**
	 * Each call raises y to 2^(0.25k), so y is 2 after 4 calls and 4 after 8. Scale grows by 0.03
	 * and alpha drops by 0.01, and x = −(scale − 1) × MAP_PIX_W / 1.5 drifts the digits left as
	 * they grow (after 10 calls, scale 1.3 gives −0.2 × MAP_PIX_W).
	 */
	private void updateFloatAnim() {
		
		_pow_count += 0.25f;
		_float_y = (float) Math.pow(2, _pow_count);
		_float_scale +=  0.03f;
		_float_alpha -= 0.01f;
		_float_x = -(_float_scale - 1) * Constants.MAP_PIX_W / 1.5f;
	}
	
	/**
	 * Restarts the element's life: scale 0 makes it grow in from nothing, and _justOnceSet lets
	 * the next setRes recompute offsets. The Bezier state is left untouched.
	 */
	public void resetDate() {
		_elementTouchedAnimFlag = false;
		_bomb_over = false;
		_elementsStatus = ElementsStatus.Normal;
		_justOnceSet = true;
		_scaleCount = 0;
		_elementsScale = 0;
		_stop_bezierLine = false;
		_born_time = _bonusGame.getGameTime();
		_shrink = false;
		_isBomb = false;
		_isRemove = false;
		_pow_count = 0;
		_float_scale = 1;
		_float_alpha = 1;
		
	}
}
