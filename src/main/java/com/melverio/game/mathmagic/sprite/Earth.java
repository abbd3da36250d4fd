/*
 * Earth element sprite with four image sets: resting, touched, a five-frame bomb sequence and a
 * five-frame idle animation. reset reinitialises position, value, timers and frames, and both the
 * constructor and ElementCache go through it. While touched, drawTouched draws the touched image
 * and overlays the animation once a random delay since reset and 800 time units since the last
 * cycle have passed. drawBomb advances its own frame counter on each call until initFrame or reset
 * rewinds it.
 */
package com.melverio.game.mathmagic.sprite;

import com.melverio.game.mathmagic.game.GLTextures;
import com.melverio.game.mathmagic.game.Game;
import com.melverio.game.mathmagic.global.Constants;
import com.melverio.game.opengl.BitmapSeries;
import com.melverio.game.opengl.BitmapSeriesDiff;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.util.AlignType;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class Earth extends Elements
{
	private static final int[] EARTH_IDS = {GLTextures.EARTH};
	private static final int[] EARTH_TOUCHED_IDS = {GLTextures.EARTH_DE};
	private static final int[] EARTH_BOMB_IDS = {GLTextures.EARTH_BOMB_1,GLTextures.EARTH_BOMB_2,
			GLTextures.EARTH_BOMB_3,GLTextures.EARTH_BOMB_4,GLTextures.EARTH_BOMB_5};
	
	private static final int[] EARTH_ANIM_IDS = {GLTextures.EARTH_1,GLTextures.EARTH_2,
			GLTextures.EARTH_3,GLTextures.EARTH_4,GLTextures.EARTH_5};	

	private static final long _distance_time = 800;
	private int frame = 0;	
	
	private BitmapSeries _earthSeries;
	private BitmapSeries _earth_touched;
	private BitmapSeries _earthBombSeries;
	private BitmapSeries _earthAnimSeries;
	
	private float _touched_x;
	private float _touched_y;
	private long _born_time;
	private long _last_time;
	private long _random_time;
	private boolean _timeCount = true;
	private int _tempFrame = -1;
	private float[] _elementLocation = new float[2];
	
	private Random _random = new Random();
	
	private Game _game;
	private int _idLenght;
	
	public Earth(Game game, GLTextures textures, float[] location, int value)
	{
		super(game, textures);
		
		_game = game;
		_earthSeries = new BitmapSeriesDiff(textures, EARTH_IDS,ScaleType.KeepRatio, AlignType.CENTER, AlignType.Bottom);
		_earth_touched = new BitmapSeriesDiff(textures, EARTH_TOUCHED_IDS, ScaleType.KeepRatio, AlignType.CENTER, AlignType.Bottom);		
		_earthBombSeries = new BitmapSeriesDiff(textures, EARTH_BOMB_IDS,ScaleType.KeepRatio, AlignType.CENTER, AlignType.Bottom);
		_earthAnimSeries = new BitmapSeriesDiff(textures, EARTH_ANIM_IDS,ScaleType.KeepRatio, AlignType.CENTER, AlignType.Bottom);
		
		_idLenght = EARTH_IDS.length;
		setRes(_earthSeries, _idLenght);
		reset(location, value);
	}
	
	@Override
	public void reset(float[] location, int value)
	{
		_timeCount = true;
		_tempFrame = -1;
		_touched_x = 0;
		// The animation overlay is offset by minus its own image height from the element's
		// location.
		_touched_y = -_earthAnimSeries.getHeight();
		this.setLocation(location[0], location[1]);		
		this.setValue(value, Constants.EARTH);
		// Random delay of 0 to 1999 game-time units after _born_time before the first animation
		// may play.
		_random_time = _random.nextInt(2000);
		_born_time = _game.getGameTime();
		frame = 0;
		super.resetDate();
	}
	
	public void setLocation(float location_x,float location_y)
	{
		super.setX(location_x);
		super.setY(location_y);
	}
	
	@Override	
	public void drawTouched(GL10 gl)
	{
		if(!_bomb_over)
		{
			setRes(_earth_touched, _idLenght);
			
			// _last_time is stamped once per cycle, because _timeCount is true only after reset
			// and after each finished animation, so the 800-unit gap counts from the end of the
			// previous cycle.
			if(_timeCount)
			{
				_last_time = _game.getGameTime();
				_timeCount = false;
			}
			if((_game.getGameTime() - _born_time > _random_time) && ((_game.getGameTime() - _last_time > _distance_time)))
			{
				drawAnim(gl);
			}
			draw(gl);
		}
	}
	
	private void drawAnim(GL10 gl)
	{
		if(!_bomb_over)
		{
			updateAnim();			
			gl.glPushMatrix();			
			gl.glTranslatef(_elementLocation[0]+_touched_x,_elementLocation[1]+_touched_y, 0);			
			_earthAnimSeries.draw(gl);
			gl.glPopMatrix();
		}
	}
	
	private void updateAnim()
	{
		if(!_bomb_over)
		{
			_tempFrame++;
			// Each animation image is held for three calls: _tempFrame 0 to 2 shows image 0, and
			// 12 shows image 4 once before the counter returns to -1 and the wait restarts.
			_earthAnimSeries.setFrame(_tempFrame / 3);
			if((_tempFrame / 3) == EARTH_ANIM_IDS.length - 1)
			{
				_timeCount = true;
				_tempFrame = -1;
			}		
			// The overlay position is refreshed on each call so it follows the element's current
			// location.
			_elementLocation = this.getElementLocation();		
		}
	}
	
	@Override	
	public void drawNormal(GL10 gl)
	{
		if(!_bomb_over)
		{
			setRes(_earthSeries, _idLenght);
			draw(gl);		
		}
	}
	
	@Override
	public void drawBomb(GL10 gl)
	{
		if(!_bomb_over)
		{
			setBombRes(_earthBombSeries, EARTH_BOMB_IDS.length);
			// The post-increment makes each call show the next bomb step.
			startdrawBomb(gl, frame++);
		}
	}

	@Override
	public void initFrame()
	{
		frame = 0;
	}
	
}
