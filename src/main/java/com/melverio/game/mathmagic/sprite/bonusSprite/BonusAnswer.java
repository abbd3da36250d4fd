/*
 * Shows the element the player has to match as an animated sprite at a fixed tower position, and
 * turns each check result into score and sound. Check only records the element and whether it
 * matched, clears the game's touched list and raises a pending flag. The next update then either
 * adds that element's value to the game score and plays the right sound, or plays the wrong sound,
 * and lowers the flag. draw picks the series for the current answer and cycles its three frames
 * from the game clock. setAnswer rolls a new random answer.
 */
package com.melverio.game.mathmagic.sprite.bonusSprite;

import android.graphics.RectF;

import com.melverio.game.mathmagic.game.BonusGame;
import com.melverio.game.mathmagic.game.GLTextures;
import com.melverio.game.mathmagic.game.GameActivity;
import com.melverio.game.mathmagic.global.Constants;
import com.melverio.game.mathmagic.global.Sounds;
import com.melverio.game.opengl.BitmapSeries;
import com.melverio.game.opengl.BitmapSeriesDiff;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.sprite.Sprite;
import com.melverio.game.util.AlignType;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class BonusAnswer implements Sprite{
	/**
	 * This array is read only for its length, and that length sets the three-frame cycle that draw
	 * uses for every series.
	 */
	private static final int[] ANSWER_NOTYPE_IDS = new int[] { 
		GLTextures.ANSWER_NOTYPE_1,GLTextures.ANSWER_NOTYPE_2,GLTextures.ANSWER_NOTYPE_3
    };
	private static final int[] ANSWER_WATER_IDS = new int[] { 
		GLTextures.ANSWER_WATER_1,GLTextures.ANSWER_WATER_2,GLTextures.ANSWER_WATER_3
    };
	private static final int[] ANSWER_WIND_IDS = new int[] { 
		GLTextures.ANSWER_WIND_1,GLTextures.ANSWER_WIND_2,GLTextures.ANSWER_WIND_3
    };
	private static final int[] ANSWER_FIRE_IDS = new int[] { 
		GLTextures.ANSWER_FIRE_1,GLTextures.ANSWER_FIRE_2,GLTextures.ANSWER_FIRE_3
    };
	private static final int[] ANSWER_EARTH_IDS = new int[] { 
		GLTextures.ANSWER_EARTH_1,GLTextures.ANSWER_EARTH_2,GLTextures.ANSWER_EARTH_3
    };
	/**
	 * Holds a Constants element code; draw matches it against FIRE, EARTH, WATER, WIND and NO_TYPE
	 * and draws nothing for any other value.
	 */
	private   int _answer;
	private BonusElements _bonusElements;
	private float _left,_bottom;
	/**
	 * _listChanged is raised by Check and lowered by updateScore, so each recorded check is scored
	 * at most once.
	 */
	private boolean _checkStatus,_listChanged;
	private BonusGame _bonusGame;
	private BitmapSeries   _answer_no_type_Series;
	private BitmapSeries 	_answer_water_Series,_answer_wind_Series,_answer_fire_Series,_answer_earth_Series;
	private Random _random =new Random();
	
	public BonusAnswer (BonusGame bonusGame, GLTextures textures, BonusScore bonusScore){
		this._bonusGame=bonusGame;
		// nextInt(Constants.ELEMENTS_TYPE) gives 0 to 3, which selects the fire, earth, water or wind
		// case in draw.
		_answer=_random.nextInt(Constants.ELEMENTS_TYPE);
		// Every draw case translates to this one point, so the answer sprite never moves.
		_left=Constants.ON_TOWER_LEFT;
		_bottom=Constants.ON_TOWER_TOP;
		_answer_water_Series	=new BitmapSeriesDiff(textures,	ANSWER_WATER_IDS, ScaleType.KeepRatio, AlignType.CENTER, AlignType.Bottom);
		_answer_wind_Series		=new BitmapSeriesDiff(textures,	ANSWER_WIND_IDS, ScaleType.KeepRatio, AlignType.CENTER, AlignType.Bottom);
		_answer_fire_Series		=new BitmapSeriesDiff(textures,	ANSWER_FIRE_IDS, ScaleType.KeepRatio, AlignType.CENTER, AlignType.Bottom);
		_answer_earth_Series	=new BitmapSeriesDiff(textures,	ANSWER_EARTH_IDS, ScaleType.KeepRatio, AlignType.CENTER, AlignType.Bottom);
		
	}
	public void update() {
		getAnswer();
		// If Check runs twice before an update, only the second result is scored, because both
		// calls write the same fields.
		if(_listChanged){
			updateScore();
		}
	}
	public int getAnswer(){
		return _answer;
	}
	

	public void draw(GL10 gl) {
		// Each frame lasts 100 units of game time. For example, time 1250 gives 12 % 3 = frame 0
		// and time 1350 gives frame 1.
		int frame=(int) ((_bonusGame.getGameTime() / 100) % ANSWER_NOTYPE_IDS.length);
		switch (_answer) {
		case Constants.FIRE:
			_answer_fire_Series.setFrame(frame);
			// The push/pop pair keeps this translation from leaking into sprites drawn later in
			// the same frame.
			gl.glPushMatrix();
			gl.glTranslatef(_left, _bottom, 0);
			_answer_fire_Series.draw(gl);
			gl.glPopMatrix();
			break;
		case Constants.EARTH:
			_answer_earth_Series.setFrame(frame);
			gl.glPushMatrix();
			gl.glTranslatef(_left, _bottom, 0);
			_answer_earth_Series.draw(gl);
			gl.glPopMatrix();
			break;
		case Constants.WATER:
			_answer_water_Series.setFrame(frame);
			gl.glPushMatrix();
			gl.glTranslatef(_left, _bottom, 0);
			_answer_water_Series.draw(gl);
			gl.glPopMatrix();
			break;
		case Constants.WIND:
			_answer_wind_Series.setFrame(frame);
			gl.glPushMatrix();
			gl.glTranslatef(_left, _bottom, 0);
			_answer_wind_Series.draw(gl);
			gl.glPopMatrix();
			break;
		case Constants.NO_TYPE:
			_answer_no_type_Series.setFrame(frame);
			gl.glPushMatrix();
			gl.glTranslatef(_left,_bottom, 0);
			_answer_no_type_Series.draw(gl);
			gl.glPopMatrix();
			break;
		default:
			break;
		}
		
	}

	
	public void getRect(RectF r) {
	}
	
	public void Check(BonusElements bonusElements,boolean _check){//检查挡板是否可以计分
		_listChanged=true;
		this._bonusElements=bonusElements;
		this._checkStatus=_check;
		_bonusGame.cleanTouchedList();
	}
	private void updateScore() {
		if(_checkStatus){
			// Reads _value from the element stored by the last Check, so that element must still
			// hold its value when update runs.
			_bonusGame.setGameScore(_bonusElements._value, false);
			GameActivity.playSound(Sounds.Right);
		}else{
			GameActivity.playSound(Sounds.Wrong);
		}
		_listChanged=false;
	}
	/**
	 * Each roll is independent, so the new answer can equal the old one.
	 */
	public void setAnswer(){
		_answer = _random.nextInt(Constants.ELEMENTS_TYPE);
	}

}
