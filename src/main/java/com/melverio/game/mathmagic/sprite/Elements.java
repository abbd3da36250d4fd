/*
 * Base for a floating, numbered game piece. On each update it picks an image frame from game time,
 * rebuilds the digit tiles for _value, moves the piece along a new random Bezier curve when the
 * last one ends, and grows its scale from 0 to 1. draw renders a shadow whose size and offset
 * follow the vertical bob, then the piece, its centered number and an optional touched animation,
 * each inside push/pop pairs. Subclasses call setRes before update or draw, and setBombRes before
 * startdrawBomb. resetDate restores the starting state so a piece can be reused, and bomb playback
 * is driven by a frame counter the caller supplies, with completion reported through flags on
 * Game.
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
import com.melverio.game.opengl.BitmapTiles;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.sprite.Sprite;
import com.melverio.game.util.DigitUtil;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public abstract class Elements implements Sprite {
	
	public enum ElementsStatus{
		Touched,
		Normal, 
		Bomb,
		Run,
		AllBomb
	}
	
	private static final float _SCALE_V = 0.001f;
	
	private Game _game;
	
	private BitmapSeries _elementsSeries;
	private BitmapSeries _elementsBombSeries;
	private BitmapSeries _elementsTouchedAnimSeries;
	private int _idLenght;
	private boolean _justOnceSet = true;
	private float _numberOffsetX;
	private float _numberOffsetY;
	private int _idBombLenght;

	public float _animX;
	public float _animY;
	private float _x;
	private float _y;
	private float _shadowOffSetY;
	
	private float _shadowScale;
	private Bitmap _shadow;
	private BezierLine _bezierLine;
	private int _steps = 800;
	private boolean _isRunning = false;
	private int _animLimits;
	private int _lastPointX;
	private int _lastPointY;
	private Random _random = new Random();
	private float _shadow_count;
	private long _last_time;
	public boolean _bomb_over = false;
	
	private BitmapTiles _number_bitmap;
	private boolean _elementTouchedAnimFlag = false;
	private float _touched_x ;
	private float _touched_y ;
	
	public ElementsStatus _elementsStatus = ElementsStatus.Normal;
	private float _scaleCount;
	private float _elementsScale;
	
	/**
	 * Digit buffer for _value, with ten slots, enough for the ten digits of the largest int.
	 */
	private int[] _datas = new int[10];
	private int _dataCount;
	
	private float[] _elementLocation = new float[2];

	private boolean _stop_bezierLine = false;
	
	public int _type;
	public int _value;
	public long _startBombTime;
	public boolean _lastBomb = false;
	public boolean _wrong = true;
	
	public Elements(Game game, GLTextures textures) {
		_game = game;
		_shadow = new Bitmap(textures, GLTextures.SHADOW, ScaleType.FitScreen);
		_number_bitmap = new BitmapTiles(textures, GLTextures.NUMBER, 10);
		_shadowOffSetY = _shadow.getHeight() * 0.4f ;
		
		_bezierLine = new BezierLine(_steps);

		// The bob range is half of MAP_PIX_H. Curve y values come from [0, _animLimits) and the
		// start x comes from [-_animLimits, _animLimits).
		_animLimits = (int)(Constants.MAP_PIX_H * 0.5f);
		_lastPointX = _random.nextInt(_animLimits * 2) - _animLimits;
		_lastPointY = _random.nextInt(_animLimits);
		
		// Reciprocal of twice the range, so the shadow scale in updateSmallMove works out to 1 -
		// _animY / (2 * _animLimits). That is 1 when _animY is 0 and 0.5 when _animY equals the
		// range.
		_shadow_count = 1f / (_animLimits * 2f);
	}

	@Override
	public void update() {
		if(!_game._pauseGame){
			// Moves to the next image every 50 time units and wraps at the frame count. With a
			// single image, as in Fire, it stays at frame 0.
			int frame = (int) (((_game.getGameTime() / 50) % _idLenght));
			_elementsSeries.setFrame(frame);
		
			// The digits fill _datas from the returned start index to the end. They are shifted to
			// the front so that setTiles reads the first _dataCount entries.
			int start = DigitUtil.intToDigits(_value, _datas);
			_dataCount = (_datas.length - start);
			System.arraycopy(_datas, start, _datas, 0, _dataCount);
			_number_bitmap.setTiles(_datas, _dataCount);
			
			updateSmallMove();
			
			updateElementsScale();
		}
	}

	/**
	 * Adds _scaleCount squared times 0.001 on each call. Starting from 0, the scale is 0.819 after
	 * 13 calls and 1.015 after 14, and the next call clamps it to 1. resetDate zeroes both values
	 * so the piece grows in again.
	 */
	private void updateElementsScale() {
		if(_elementsScale >= 1f){
			_elementsScale = 1f;
		}else{
			_scaleCount++;
			_elementsScale += (_scaleCount * _scaleCount * _SCALE_V);
		}
	}
	
	private void updateSmallMove(){
		// A new four-node curve is built only when the previous one has finished. Its end y is
		// kept in _lastPointY so the next curve starts there without a jump. The start x stays at
		// the constructor's random value, and the other nodes sit at x 0.
		if(!_isRunning){
			_bezierLine.addNode(0, _lastPointX, _lastPointY);
			_bezierLine.addNode(1, 0, _random.nextInt(_animLimits));
			_bezierLine.addNode(2, 0, _random.nextInt(_animLimits));
			int tempY = _random.nextInt(_animLimits);
			_bezierLine.addNode(3, 0, tempY);
			_lastPointY = tempY;
			
			_bezierLine.reset();
			_isRunning = true;
			
			// Curve time counts from this moment, so updateAbs receives the elapsed game time.
			_last_time = _game.getGameTime();
		}
		// While stopped, _animY and _shadowScale keep their last values, which freezes the piece
		// and its shadow in place. When updateAbs returns false, the next call builds a new curve.
		if(!_stop_bezierLine){
			_animY = _bezierLine.getY();
			_isRunning = _bezierLine.updateAbs(_game.getGameTime() - _last_time);
			_shadowScale = (_animLimits * 2 - _animY) * _shadow_count; 
		} 
	}

	@Override
	public void draw(GL10 gl) {
		if (!_game._pauseGame) {
			gl.glPushMatrix();
			// The shadow sits _shadowOffSetY below the piece and drifts sideways as the piece
			// rises; the drift grows as _shadowScale shrinks.
			gl.glTranslatef(_x + _animX + _animY * (1/_shadowScale) * 1.1f, _y - _shadowOffSetY + _animY, 0);
			gl.glScalef(_shadowScale, _shadowScale, 1f);
			// Shifting by (1 - scale) * width / 2 before scaling keeps the scaled image centered
			// on its full-size spot. At scale 0.5 and width 100, the shift is 25.
			gl.glTranslatef((1 - _elementsScale) * _shadow.getWidth() / 2f, 0, 0);
			gl.glScalef(_elementsScale, _elementsScale, 0f);
			_shadow.draw(gl);
			gl.glPopMatrix();

			gl.glPushMatrix();
			gl.glTranslatef(_x + _animX, _y + _animY, 0);
			gl.glTranslatef((1 - _elementsScale) * _elementsSeries.getWidth() / 2f,
					0, 0);
			gl.glScalef(_elementsScale, _elementsScale, 0f);
			_elementsSeries.draw(gl);
			// The number and touched offsets are applied after the scale, so they shrink with the
			// piece; getElementLocation repeats this math.
			gl.glTranslatef(_numberOffsetX, _numberOffsetY, 0);
			_number_bitmap.draw(gl);

			gl.glTranslatef(_touched_x, _touched_y, 0);
			drawTouchedAnim(gl);
			gl.glPopMatrix();
		}
	}

	private void drawTouchedAnim(GL10 gl) {
		if(_elementTouchedAnimFlag){
			updateTouched();
			_elementsTouchedAnimSeries.draw(gl);
		}
	}

	public void drawBomb(GL10 gl) {
		if(!_game._pauseGame){
		}else{}
	}
	
	public void getRect(RectF rect) {
	}
	
	/**
	 * The number offset centers the digit tiles on the image. It is computed only on the first
	 * call after resetDate, so later swaps to an image of another size keep that first offset.
	 */
	public void setRes(BitmapSeries treasureSeries, int idLenght){
		_elementsSeries = treasureSeries;
		_idLenght = idLenght;
		if(_justOnceSet){
			_justOnceSet = false;
			_numberOffsetX = (_elementsSeries.getWidth() - _number_bitmap.getWidth()) / 2f;
			_numberOffsetY = (_elementsSeries.getHeight() - _number_bitmap.getHeight()) / 2f;
		}
	}

	public float getX() {
		return _x;
	}

	public void setX(float x) {
		_x = x;
	}

	public float getY() {
		return _y;
	}

	public void setY(float y) {
		_y = y;
	}
	
	public void drawTouched(GL10 gl) {
		if(!_game._pauseGame){			
		}else{}
	}

	public void setValue(int value, int type) {
		_value = value;
		_type = type;
	}

	public void drawNormal(GL10 gl) {
		if(!_game._pauseGame){
		}else{}
	}

	
	/**
	 * Call only after setBombRes. When the last bomb image is reached, the piece is flagged for
	 * removal unless the game is over, and nothing is drawn on that call. For the last bomb,
	 * endGame runs with _isElementBomb set, and the flag is cleared right afterwards; game mode 3
	 * also sets the retry and all-bomb flags.
	 */
	public void startdrawBomb(GL10 gl,int frame) {		
		updateBomb(frame);
		if(_bomb_over){
			if(!Constants.GAME_OVER){
				_game._isRemoveElement = true;
			}
			if(_lastBomb){
				_game._isRemoveElement = true;
				if(_game.getGameMode() == 3){
					_game._isRetryForHelp = true;
					_game.setAllBombFlag();
				}
				_game._isElementBomb = true;
				_game.endGame();					
			}
			_game._isElementBomb = false;
		}else{
			gl.glPushMatrix();
			gl.glTranslatef(_x, _y, 0);
			_elementsBombSeries.draw(gl);
			gl.glPopMatrix();
		}
	}
	
	public void initFrame(){};

	public void setBombRes(BitmapSeries bombSeries, int idLenght) {
		_elementsBombSeries = bombSeries;
		_idBombLenght = idLenght;
	}
	
	public void setTouchedAnimRes(BitmapSeries series,int idLenght){
		_elementsTouchedAnimSeries = series;
		_idTouchedLenght = idLenght;
	}
	
	private int _idTouchedLenght;
	/**
	 * Each bomb image is held for five frame values. With seven images, frames 30 to 34 give index
	 * 6, which sets _bomb_over. The wrong sound and the start time are recorded only on the first
	 * call after resetDate.
	 */
	public void updateBomb(int frame){
		if(_wrong){
			GameActivity.playSound(Sounds.Wrong);
			_startBombTime = _game.getGameTime();
			_wrong = false;
		}
		if(frame / 5 == _idBombLenght - 1){
			_bomb_over = true;
		}else{
			_bomb_over = false;
		}
		_elementsBombSeries.setFrame(frame / 5);
	}
	
	/**
	 * The hit box starts at (_x, _y) and extends MAP_PIX_H * 4 in x and MAP_PIX_W * 4 in y. Edges
	 * are excluded, and the bob offset and scale are ignored.
	 */
	public boolean isTouched(float x, float y){
		boolean isTouched = false;
		if(x < _x+ Constants.MAP_PIX_H * 4 && x > _x && y < _y + Constants.MAP_PIX_W * 4 && y > _y){
			isTouched = true;
		}else{
			isTouched = false;
		}
		return isTouched;
	}



	public void setElementTouchedAnimData(boolean b, float x, float y) {
		_elementTouchedAnimFlag = b;
		_touched_x = x;
		_touched_y = y;
	}
	
	/**
	 * The first argument freezes the bob; the second shows or hides the touched animation.
	 */
	public void setElementTouchedAnimFlag(boolean stop_bezierLine,boolean touched) {
		_stop_bezierLine = stop_bezierLine;
		_elementTouchedAnimFlag = touched;
	}
	
	public void setRunning(boolean running){
		_isRunning = running;
	}

	public void setStopBezierLine(boolean stop_bezierLine) {
		_stop_bezierLine = stop_bezierLine;
	}
	
	/**
	 * Uses the same 50-unit frame timing as update, and runs from drawTouchedAnim only while the
	 * touched flag is set.
	 */
	public void updateTouched(){
		int frame = (int) (((_game.getGameTime() / 50) % _idTouchedLenght));
		_elementsTouchedAnimSeries.setFrame(frame);
	}
	
	public abstract void reset(float[] location,int value);
	
	/**
	 * Returns the same array each call, overwritten every time. It follows draw's translations
	 * up to the number's corner.
	 */
	public float[] getElementLocation(){
		_elementLocation[0] = _x + _animX + (1 - _elementsScale) * _elementsSeries.getWidth() / 2f + _numberOffsetX * _elementsScale;
		_elementLocation[1] = _y + _animY + _numberOffsetY * _elementsScale;
		
		return _elementLocation;
	}

	public float getElementsScale() {
		return _elementsScale;
	}

	public void setElementsScale(float elementsScale) {
		_elementsScale = elementsScale;
	}

	public void setScaleCount(float scaleCount) {
		_scaleCount = scaleCount;
	}
	
	/**
	 * Leaves _isRunning and the current curve alone, so the bob resumes where it was. initFrame
	 * lets subclasses reset their own bomb counters.
	 */
	public void resetDate(){
		_elementTouchedAnimFlag = false;
		_bomb_over = false;
		_elementsStatus = ElementsStatus.Normal;
		_justOnceSet = true;
		_wrong = true;
		_lastBomb = false;
		_scaleCount = 0;
		_elementsScale = 0f;
		_stop_bezierLine = false;
		initFrame();
	}
}
