/*
 * Animates one pooled earth element. reset re-arms its timers and places it. drawTouched draws the
 * element each call and, after an 800-unit wait, plays a five-frame overlay that follows the
 * element's location; when the cycle ends, the next call restarts the wait. drawBomb takes its
 * start time on its first call and cycles the five bomb frames every 100 units of game time.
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

public class BonusEarth extends BonusElements{
	
	private static final int[] EARTH_TOUCHED_IDS = new int[] { 
		GLTextures.EARTH_DE
    };
	
	private static final int[] EARTH_BOMB_IDS = new int[] {
		GLTextures.EARTH_BOMB_1,GLTextures.EARTH_BOMB_2,GLTextures.EARTH_BOMB_3,
		GLTextures.EARTH_BOMB_4,GLTextures.EARTH_BOMB_5
    };
	
	private static final int[] EARTH_ANIM_IDS = new int[] {
		GLTextures.EARTH_1,GLTextures.EARTH_2,GLTextures.EARTH_3,GLTextures.EARTH_4,GLTextures.EARTH_5
    };
	
	private BonusGame _bonusGame;
	
	private BitmapSeries _earth_touched,_earthBombSeries,_earthAnimSeries;
	
	private float _touched_x,_touched_y;
	
	private long _last_time;
	
	private boolean _timeCount=true;
	
	/**
	 * The wait, in game-time units, before each touched overlay cycle starts.
	 */
	private static final long _distance_time=800;
	
	private int _tempFrame=-1;
	
	private float[] _elementLocation = new float[2 ];
	
	public BonusEarth(BonusGame bonusgame,GLTextures textures,float[] location,int number){
		super(bonusgame,textures);
		this._bonusGame=bonusgame;
		_earth_touched=new BitmapSeriesDiff(textures, EARTH_TOUCHED_IDS, ScaleType.KeepRatio, AlignType.CENTER, AlignType.Bottom);
		_earthBombSeries = new BitmapSeriesDiff(textures,EARTH_BOMB_IDS, ScaleType.KeepRatio, AlignType.CENTER, AlignType.Bottom);
		_earthAnimSeries = new BitmapSeriesDiff(textures,EARTH_ANIM_IDS, ScaleType.KeepRatio, AlignType.CENTER, AlignType.Bottom);
		this.setRes(_earth_touched,EARTH_TOUCHED_IDS.length);
		this.setBombRes(_earthBombSeries,EARTH_BOMB_IDS.length);
		reset(location,number);
	}
	
	public void reset(float[] location,int number){
		_timeCount=true;
		_tempFrame=-1;
		_touched_x=0f;
		// The overlay is drawn offset by minus one animation height from the element location.
		_touched_y=-_earthAnimSeries.getHeight();
		setLocation(location[0],location[1]);
		setValue(number,Constants.EARTH);
		// Re-arming the bomb clock makes a pooled instance start its explosion at frame 0.
		_startBomb=true;
		super.resetDate();
	}
	
	public void setLocation(float _x,float _y){
		super.setX(_x);
		super.setY(_y);
	}


	public void drawTouched(GL10 gl) {
		// Stamps the time on the first call after a reset or after a finished cycle.
		if(_timeCount){
			_last_time=_bonusGame.getGameTime();
			_timeCount=false;
		}
		if(_bonusGame.getGameTime()-_last_time>_distance_time)
		   drawAnim(gl);	
		draw(gl);
	}
	
	private void drawAnim(GL10 gl) {
		updateAnim();
		gl.glPushMatrix();
		gl.glTranslatef(_elementLocation[0]+_touched_x, _elementLocation[1]+_touched_y,0f);
		_earthAnimSeries.draw(gl);
		gl.glPopMatrix();
	}
	
	private void updateAnim() {
		_tempFrame++;
		// The cycle ends at _tempFrame 12 (12 / 3 == 4). So frames 0 to 4 are shown, three draws
		// each and the last one once.
		_earthAnimSeries.setFrame(_tempFrame/3);
		if(_tempFrame/3==EARTH_ANIM_IDS.length-1){
			// Raising _timeCount makes the next drawTouched stamp a new time, so cycles are
			// separated by 800-unit pauses.
			_timeCount=true;
			_tempFrame=-1;
		}
		// The location is re-read on every step, so the overlay tracks the element if it moves.
		_elementLocation	=this.getElementLocation();
	}
	
	private long _startBombTime;
	private boolean _startBomb=true;
	
	public void drawBomb(GL10 gl) {
		if(_startBomb){
			_startBombTime=_bonusGame.getGameTime();
			_startBomb=false;
		}
		// For example, 730 units after the first call gives 7 % 5 = frame 2.
		startdrawBomb(gl,(int) (((_bonusGame.getGameTime()-_startBombTime)/ 100) % EARTH_BOMB_IDS.length));
	}
}
