/*
 * Shows the current target number above the tower and turns the player's selection into score or
 * game over. Setting the answer flag makes the next update pull a new TypeAndValue from the
 * Questioner. Check asks the Questioner to judge the touched elements and stores the result, which
 * update then applies: sounds, score, per-element totals and flags on Game. draw paints a
 * background animated by the answer's element type, then the digits, and after a correct answer a
 * growing, fading number plus an optional speed bonus image. initAnswer clears animation and check
 * state between questions.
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

public class Answer implements Sprite
{	
	/**
	 * Every element type has three background frames, and drawbg picks the frame index from the
	 * no-type array length for all five series, so these arrays must stay the same length.
	 */
	private static final int[] ANSWER_NOTYPE_IDS = {GLTextures.ANSWER_NOTYPE_1,
			GLTextures.ANSWER_NOTYPE_2,GLTextures.ANSWER_NOTYPE_3};
	private static final int[] ANSWER_WATER_IDS = {GLTextures.ANSWER_WATER_1,
			GLTextures.ANSWER_WATER_2,GLTextures.ANSWER_WATER_3};
	private static final int[] ANSWER_WIND_IDS  = {GLTextures.ANSWER_WIND_1,GLTextures.ANSWER_WIND_2,
			GLTextures.ANSWER_WIND_3};
	private static final int[] ANSWER_FIRE_IDS  = {GLTextures.ANSWER_FIRE_1,GLTextures.ANSWER_FIRE_2,
			GLTextures.ANSWER_FIRE_3};
	private static final int[] ANSWER_EARTH_IDS = {GLTextures.ANSWER_EARTH_1,
			GLTextures.ANSWER_EARTH_2,GLTextures.ANSWER_EARTH_3};
	private enum CheckStatus{Right,Wrong,Normal};
	private Game _game;
	private Tower _tower;
	/**
	 * Set by Check and consumed by updateScore on the next update, so a check result takes effect
	 * on the update path rather than inside Check.
	 */
	private boolean _listChanged = false;
	/**
	 * Ten digit slots, rewritten every update and shifted so the digits start at index 0 before
	 * the tile bitmap reads them.
	 */
	private int[] _datas;
	private int _dataCount;
	private Score _score;
	/**
	 * Raised by updateScore for a right answer and cleared later in the same update once the score
	 * has been awarded.
	 */
	private boolean _change_score = false;
	/**
	 * Starts true so the first update fetches an answer before _answer is read.
	 */
	private boolean _getAnswer = true;
	private BitmapTiles _number_bitmap;
	private Questioner _questioner;
	private TypeAndValue _answer;
	private CheckStatus _checkStatus = CheckStatus.Normal;
	
	private float _left;
	private float _bottom;
	
	private int _reward = 0;
	//get touched elements' score count
	private int[] _elementsScoreCount = new int[Constants.ELEMENTS_TYPE];
	private int[] _elementCountForTouched = new int[Constants.ELEMENTS_TYPE];
	
	private BitmapSeries _answer_no_type_Series;
	private BitmapSeries _answer_water_Series;
	private BitmapSeries _answer_wind_Series;
	private BitmapSeries _answer_fire_Series;
	private BitmapSeries _answer_earth_Series;
	
	//animation	
	private boolean _begain_anim = false;
	private float _pow_count;
	private float _scale = 1f;
	private float _float_alpha;
	private float _offset_count;
	private float _answer_offset;
	
	//anim
	private boolean _fast = false;
	private float _fast_scale = 1f;
	private float _fast_alpha = 1f;
	private int _fast_scale_count;
	private float _rewardTimeLimit;
	private Bitmap _fast_bitmap;
	
	/**
	 * Measured once from the no-type background: its full width and one seventh of its height,
	 * used by draw to place the digits on the background.
	 */
	private float _answer_number_bitmap_offset_x;
	private float _answer_number_bitmap_offset_y;
	
	boolean test = false;
	boolean _temp = false;
	
	public Answer(Game game,GLTextures textures,Questioner questioner,Score acore,Tower tower)
	{
		_datas = new int[10];
		_game = game;
		_tower = tower;
		_score = acore;
		_number_bitmap = new BitmapTiles(textures,GLTextures.SMALL_NUMBER,10);
		_answer_no_type_Series = new BitmapSeriesDiff(textures,ANSWER_NOTYPE_IDS,ScaleType.KeepRatio,AlignType.CENTER,AlignType.Bottom);
		_questioner = questioner;
		_left = Constants.ON_TOWER_LEFT;
		_bottom = Constants.ON_TOWER_TOP;
		
		_answer_water_Series = new BitmapSeriesDiff(textures,ANSWER_WATER_IDS,ScaleType.KeepRatio,AlignType.CENTER,AlignType.Bottom);
		_answer_wind_Series = new BitmapSeriesDiff(textures,ANSWER_WIND_IDS,ScaleType.KeepRatio,AlignType.CENTER,AlignType.Bottom);
		_answer_fire_Series = new BitmapSeriesDiff(textures,ANSWER_FIRE_IDS,ScaleType.KeepRatio,AlignType.CENTER,AlignType.Bottom);
		_answer_earth_Series = new BitmapSeriesDiff(textures,ANSWER_EARTH_IDS,ScaleType.KeepRatio,AlignType.CENTER,AlignType.Bottom);
		
		_fast_bitmap = new Bitmap(textures,GLTextures.FAST,ScaleType.FitScreen);
		
		_answer_number_bitmap_offset_x = _answer_no_type_Series.getCurrentWidth();
		_answer_number_bitmap_offset_y = _answer_no_type_Series.getCurrentHeight() / 7;
	}

	public void update()
	{		
		if(_getAnswer)
		{
			getAnswer();
			_getAnswer = false;
		}
		
		updateScore();
		
		// The returned index marks where the digits begin; with a start of 8 the count is 10 - 8 =
		// 2, and the copy moves those two digits to slots 0 and 1.
		int start = DigitUtil.intToDigits(_answer._value, _datas);
		
		_dataCount = _datas.length - start;
		
		System.arraycopy(_datas, start, _datas, 0, _dataCount);
		
		_number_bitmap.setTiles(_datas,_dataCount);
		if(_change_score)
		{
			// The score is (touched count + reward) times the answer, e.g. 3 touched elements, a
			// reward of 1 and an answer of 12 give (3 + 1) * 12 = 48.
			_reward = checkReward(_questioner.getTouchedListSize());
			_score.setReward(_reward);		
			_game.setGameScore((_questioner.getTouchedListSize() + _reward) * _answer._value, false);
			
			this.countElementsScore(_reward);
			
			_game._isElementBomb = true;
			_change_score = false;	
			_reward = 0;	
			_begain_anim = true;
		}
		
		// When Game reports the touched elements removed, the grow-and-fade stops and the touched
		// list is cleared before the question is marked passed.
		if(_game._isRemoveElement)
		{
			_begain_anim = false;
			_questioner.cleanTouchedList();
			
			_game._isRemoveElement = false;
			_game._isQuestionPassed = true;
		}

		// Each update grows the exponent by 0.052 and fades by 0.03, so after 20 updates the scale
		// is 2^1.04, about 2.06, and alpha drops to 0 after about 34 updates.
		if(_begain_anim)
		{
			_pow_count += 0.052f;
			_float_alpha -= 0.030f;
			_scale = (float) Math.pow(2, _pow_count); 
		}
		else
		{
			_float_alpha = 1f;
			_pow_count = 0;
			_scale = 1f;
			_fast_scale = 1f;
			_fast_alpha = 1f;
			_fast_scale_count = 0;
		}
		
		// Multi-digit answers sit closer to the background's left edge (width / 9 instead of width
		// / 4) and get an extra leftward shift of half their growth while scaling.
		if(_answer._value > 9)
		{
			_offset_count = 9f;
			_answer_offset = _number_bitmap.getWidth() * (_scale - 1) / 2;
		}
		else
		{
			_offset_count = 4f;
			_answer_offset = 0f;
		}
	}

	//check reward for score
	private int checkReward(int listSize)
	{
		_reward = 0;
		_fast = false;
		// The bonus time window depends on how many elements were touched: 1 gives 0 so no bonus
		// is possible, 2 to 5 give 1 / (7 - n) (0.2 for 2, 0.5 for 5), and more than 5 give 0.5.
		if(listSize == 1)
			_rewardTimeLimit = 0f;
		else if(listSize <= 5)
			_rewardTimeLimit = 1f / (7f - listSize);
		else
			_rewardTimeLimit = 0.5f;
		
		// Elapsed time since the tower's start is divided by 10000 before comparing, so with 3
		// touched elements (limit 0.25) the bonus needs less than 2500 time units; the reward is
		// therefore only 0 or 1.
		if((_game.getGameTime() - _tower.getStartTime())/10000f < _rewardTimeLimit)
			_reward++;
		
		if(_reward == 1)
		{
			GameActivity.playSound(Sounds.Speedy);
			_fast = true;
		}
		return _reward;
	}
	
	private void updateScore()
	{
		if(_listChanged)
		{
			if(_checkStatus == CheckStatus.Right)
			{						
				_change_score = true;
				_game._isRetryForHelp = false;
				GameActivity.playSound(Sounds.Right);
			}
			else if(_checkStatus == CheckStatus.Wrong)
			{
				// Only the first wrong answer acts; once the game is over further wrong results
				// change nothing. In game mode 3 the questioner is prepared for help before every
				// element is set to explode.
				if(!_game._isGameOver)
				{
					// to support helpremoveelements
					if(_game.getGameMode() == 3)
					{
						_questioner.setForHelp();
					}
					
					_questioner._allBomb = true;
					Constants.GAME_OVER = true;
				}
			}
			_listChanged = false;
		}
	}
	
	private void getAnswer()
	{
		_answer = _questioner.getAnswer();
	}
	
	public void draw(GL10 gl)
	{	
		// Nothing is drawn after the last explosion, when the tower reports game over, or while
		// the background scrolls; pausing only dims the colour to 0.4 grey.
		if(!_questioner.getLastBomb() && !_tower.getGameOver() && !_game._backgroundMove)
		{
			gl.glPushMatrix();	
			if(_game._pauseGame)
			{
				gl.glColor4f(0.4f, 0.4f, 0.4f, 1f);
			}
			else 
				gl.glColor4f(1f, 1f, 1f, 1f);
			gl.glTranslatef(_left, _bottom, 0f);
			drawbg(gl);
			gl.glTranslatef(_answer_number_bitmap_offset_x / _offset_count, _answer_number_bitmap_offset_y, 0f);
		
			if(_begain_anim)
			{
				// Translating back by half the growth before scaling keeps the enlarged digits
				// centred on their unscaled position instead of growing from the corner.
				gl.glTranslatef(-_number_bitmap.getWidth() * (_scale - 1) /2 - _answer_offset, -_number_bitmap.getHeight() * (_scale - 1) /2, 0);
				gl.glScalef(_scale, _scale, 0f);
			}	
			
			// Alpha blending is switched on only for the fading digits and then restored to the
			// ONE, ONE_MINUS_SRC_ALPHA mode the other sprites draw with.
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			gl.glColor4f(1.0f, 1.0f, 1.0f, _float_alpha);
			_number_bitmap.draw(gl);
			gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
			
			// The matrix is popped before the bonus image so it is placed in screen space, not
			// relative to the tower.
			gl.glPopMatrix();	
			if(_begain_anim)
			{
				drawReward(gl);
			}
		}
	}
	
	private void drawReward(GL10 gl)
	{	
		// Both curves are quadratic in the call count k: scale is 1 + 0.004k², and alpha loses
		// 0.0005k² per call cumulatively, so at k = 10 the scale is 1.4 and alpha is 1 - 0.0005 *
		// 385, about 0.81.
		_fast_scale_count++;
		_fast_alpha -= 0.0005f * _fast_scale_count * _fast_scale_count;
		_fast_scale = 0.004f * _fast_scale_count * _fast_scale_count + 1;
		
		gl.glPushMatrix();			
		gl.glColor4f(1.0f,1.0f,1.0f,1.0f);
		
		if(_fast)
		{
			gl.glTranslatef((Constants.SCREEN_REAL_HEIGHT - _fast_bitmap.getWidth())/2,(Constants.SCREEN_REAL_WIDTH - _fast_bitmap.getHeight())/2, 0);
			gl.glTranslatef(-_fast_bitmap.getWidth() * (_fast_scale - 1) /2, -_fast_bitmap.getHeight() * (_fast_scale - 1) /2, 0);
			gl.glScalef(_fast_scale, _fast_scale, 0f);		
			
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			gl.glColor4f(1, 1, 1, _fast_alpha);
			_fast_bitmap.draw(gl);
			gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		}
		gl.glPopMatrix();
	}
	
	private void drawbg(GL10 gl)
	{		
		if(_answer != null)
		{		
			// The frame advances every 100 time units and wraps over three frames, e.g. time 1250
			// gives 12 % 3 = 0; a type outside the five cases draws no background.
			int frame = (int) ((_game.getGameTime() / 100) %  ANSWER_NOTYPE_IDS.length);
			switch(_answer._type)
			{
				case Constants.FIRE:
					_answer_fire_Series.setFrame(frame);
					gl.glPushMatrix();
					gl.glTranslatef(0, 0, 0f);			
					_answer_fire_Series.draw(gl);
					gl.glPopMatrix();
					break;
				case Constants.EARTH:
					_answer_earth_Series.setFrame(frame);
					gl.glPushMatrix();
					gl.glTranslatef(0, 0, 0);			
					_answer_earth_Series.draw(gl);
					gl.glPopMatrix();
					break;
				case Constants.WATER:
					_answer_water_Series.setFrame(frame);
					gl.glPushMatrix();
					gl.glTranslatef(0, 0, 0);			
					_answer_water_Series.draw(gl);
					gl.glPopMatrix();
					break;
				case Constants.WIND:
					_answer_wind_Series.setFrame(frame);
					gl.glPushMatrix();
					gl.glTranslatef(0f, 0f, 0f);			
					_answer_wind_Series.draw(gl);
					gl.glPopMatrix();
					break;
				case Constants.NO_TYPE:
					_answer_no_type_Series.setFrame(frame);
					gl.glPushMatrix();
					gl.glTranslatef(0f, 0, 0);			
					_answer_no_type_Series.draw(gl);
					gl.glPopMatrix();
					break;			
			}	
		}
	}

	public void getRect(RectF rect)
	{
		
	}

	private CheckStatus checkNumber()
	{
		// Result 0 means right and also hands the touched list to the score, 1 means wrong, 2
		// leaves the status Normal.
		int result = _questioner.checkNumber(_answer);
		CheckStatus _tempStatus = null;
		switch(result)
		{
		case 0:		
			_tempStatus =  CheckStatus.Right;
			_score.setTouchedList(_questioner.getTouchedList());
			break;
		case 1:			
			_tempStatus =  CheckStatus.Wrong;
			break;			
		case 2:		
			_tempStatus =  CheckStatus.Normal;			
			break;
		}
		return _tempStatus;
	}
		
	/*
	 * array: 0:fire, 1:earth, 2:water 3:wind
	 */
	private synchronized void countElementsScore(int reward)
	{
		// Every touched element adds its value times (touched count + reward) to its type's slot,
		// e.g. with 3 touched and a reward of 1, a fire element of value 5 adds 20 to slot 0;
		// totals accumulate across questions.
		Vector<Elements> touchedList = _questioner.getTouchedList();		
		int touched_size = touchedList.size() + reward;
		for(int i=0;i<touchedList.size();i++)
		{
			switch(touchedList.get(i)._type)
			{
			case Constants.FIRE:
				_elementsScoreCount[0] += touchedList.get(i)._value * touched_size;
				break;
			case Constants.EARTH:
				_elementsScoreCount[1] += touchedList.get(i)._value * touched_size;
				break;
			case Constants.WATER:
				_elementsScoreCount[2] += touchedList.get(i)._value * touched_size;
				break;
			case Constants.WIND:
				_elementsScoreCount[3] += touchedList.get(i)._value * touched_size;
				break;
			}
			this.elementCount(touchedList.get(i)._type);
		}
	}
	
	private void elementCount(int type)
	{
		switch(type)
		{
		case Constants.FIRE:
			_elementCountForTouched[0]++;
			break;
		case Constants.EARTH:
			_elementCountForTouched[1]++;
			break;
		case Constants.WATER:
			_elementCountForTouched[2]++;
			break;
		case Constants.WIND:
			_elementCountForTouched[3]++;
			break;
		}
	}
	
	public void setAnswerFlag(boolean b)
	{
		_getAnswer = b;
	}
	
	/**
	 * Synchronized with countElementsScore; the status is stored first and _listChanged raised
	 * last so updateScore sees a complete result.
	 */
	public synchronized void Check()
	{
		_checkStatus = checkNumber();
		_listChanged = true;
	}
	
	public int[] getElementsScoreCount()
	{
		// Returns the internal array itself, so callers see later additions and any change they
		// make alters these totals.
		return _elementsScoreCount;
	}
	
	public int[] getElementsCount()
	{
		return _elementCountForTouched;
	}
	
	public void initAnswer()
	{
		// The per-element totals and the current answer are left as they are; only the check
		// result and both animations are reset.
		_begain_anim = false;
		_float_alpha = 1f;
		_pow_count = 0;
		_scale = 1f;
		_checkStatus = CheckStatus.Normal;
		_change_score = false;	
		_reward = 0;
		_fast = false;
		_fast_scale = 1f;
		_fast_alpha = 1f;
		_fast_scale_count = 0;
	}
}
