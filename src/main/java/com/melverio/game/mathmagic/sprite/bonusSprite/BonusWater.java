/*
 * Defines a water bonus element that stacks a delayed, looping water animation on top of the
 * element's touched image and drives a timed bomb frame sequence. The constructor builds three
 * frame series, giving the touched series to setRes and the bomb series to setBombRes, then calls
 * reset. drawTouched draws the element, then starts drawAnim once 500 ms of game time have passed
 * since the cycle began. updateAnim steps the frame counter and, at the end of a cycle, rearms the
 * timer. The timer latches and the frame counter are shared with reset, which rearms both.
 */
package com.melverio.game.mathmagic.sprite.bonusSprite;

import com.melverio.game.mathmagic.game.BonusGame;
import com.melverio.game.mathmagic.game.GLTextures;
import com.melverio.game.mathmagic.global.Constants;
import com.melverio.game.opengl.BitmapSeries;
import com.melverio.game.opengl.BitmapSeriesDiff;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.util.AlignType;

import javax.microedition.khronos.opengles.GL10;

public class BonusWater extends BonusElements {
	private BitmapSeries _waterAnimSeries;
	private BitmapSeries _water_touched;
	private BitmapSeries _waterBombSeries;
	
	private float _touched_x;
	private float _touched_y;
	
	private float[] _elementLocation=new float[2];
	private float _water_anim_scale;
	private int _tempFrame=-1;

	/**
	 * Delay in game-time milliseconds between the start of a cycle and the first animation frame.
	 */
	private final static long _distance_time=500;
	private long _last_time;
	/**
	 * When true, the next drawTouched call records the current game time as the start of a new
	 * waiting period.
	 */
	private boolean _timeCount=true;
	private long _startBombTime;
	/**
	 * When true, the next drawBomb call records the bomb start time; reset sets it again so each
	 * reuse starts its bomb sequence from frame 0.
	 */
	private boolean _startBomb=true;
	
	private BonusGame _bonusGame;	
	
	private static final int[] WATER_TOUCHED_IDS={GLTextures.WATER_DE};
	private static final int[] WATER_ANIM_IDS={GLTextures.WATER_1,GLTextures.WATER_2,
			GLTextures.WATER_3,GLTextures.WATER_4,GLTextures.WATER_5,GLTextures.WATER_6,
			GLTextures.WATER_7,GLTextures.WATER_8};
	private static final int[] WATER_BOMB_IDS={GLTextures.WATER_BOMB_1,GLTextures.WATER_BOMB_2,
			GLTextures.WATER_BOMB_3,GLTextures.WATER_BOMB_4,GLTextures.WATER_BOMB_5,
			GLTextures.WATER_BOMB_6,GLTextures.WATER_BOMB_7,GLTextures.WATER_BOMB_8};
		
	public BonusWater(BonusGame mainGame,GLTextures glres, float[] location, int value) {
		super(mainGame,glres);
		
		_bonusGame=mainGame;
		
		_waterAnimSeries=new BitmapSeriesDiff(glres,WATER_ANIM_IDS,ScaleType.KeepRatio, AlignType.CENTER, AlignType.Bottom);
		_water_touched=new BitmapSeriesDiff(glres,WATER_TOUCHED_IDS,ScaleType.KeepRatio, AlignType.CENTER, AlignType.Bottom);
		_waterBombSeries=new BitmapSeriesDiff(glres,WATER_BOMB_IDS,ScaleType.KeepRatio, AlignType.CENTER, AlignType.Bottom);
		
		setRes(_water_touched,WATER_TOUCHED_IDS.length);
		
		setBombRes(_waterBombSeries,WATER_BOMB_IDS.length);
		
		reset(location,value);
	}
	
	public void reset(float[] location, int value) {
		_timeCount=true;
		_tempFrame=-1;
		
		// The animation is offset left and up from the element location by a fraction of the
		// touched image size, e.g. a 60 by 90 image gives offsets of -10 and -10.
		_touched_x=-_water_touched.getWidth()/6;
		_touched_y=-_water_touched.getHeight()/9;
		
		setLocation(location[0],location[1]);
		
		setValue(value,Constants.WATER);
		
		_startBomb=true;
		
		super.resetDate();
	}

	public void setLocation(float x, float y) {
		super.setX(x);
		super.setY(y);		
	}
	
	public void drawTouched(GL10 gl){
		
		draw(gl);
		
		if(_timeCount){
			_last_time=_bonusGame.getGameTime();
			_timeCount=false;
		}
		
		// the water animation starts only after a short delay once touched
		if(_bonusGame.getGameTime()-_last_time>_distance_time){
			drawAnim(gl);
		}
		
	}
	
    /**
     * Push and pop keep the translation and scale local to this draw, so later drawing is not
     * shifted. The z scale is 0, which flattens the quad onto the plane.
     */
    private void drawAnim(GL10 gl){
    	updateAnim();
    	gl.glPushMatrix();
    	gl.glTranslatef(_elementLocation[0]+_touched_x,_elementLocation[1]+_touched_y, 0);
    	gl.glScalef(_water_anim_scale, _water_anim_scale, 0);
    	_waterAnimSeries.draw(gl);
    	gl.glPopMatrix();
    }
    
    private void updateAnim() {
    	// Each animation frame is held for three calls (frame = _tempFrame/3). When _tempFrame/3
    	// reaches 7, at _tempFrame 21, the counter returns to -1 and _timeCount rearms, so the
    	// next cycle waits the 500 ms again.
    	_tempFrame++;
		_waterAnimSeries.setFrame(_tempFrame/3);
		if(_tempFrame/3==WATER_ANIM_IDS.length-1){
			_timeCount=true;
			_tempFrame=-1;
		}
		
		// Scale and location are read from the parent on every step, so the animation follows the
		// element if it moves or rescales.
		_water_anim_scale=getElementsScale();
    	_elementLocation=getElementLocation();
	}
    
	public void drawBomb(GL10 gl) {	
		if(_startBomb){
			_startBombTime = _bonusGame.getGameTime();
			_startBomb=false;
		}
		
		// The frame changes every 100 ms from the latched start and wraps over the 8 bomb frames,
		// e.g. 950 ms elapsed gives 9 % 8 = frame 1.
		startdrawBomb(gl,(int)((_bonusGame.getGameTime()-_startBombTime)/100%WATER_BOMB_IDS.length));
		
		

	}
	
	
}
