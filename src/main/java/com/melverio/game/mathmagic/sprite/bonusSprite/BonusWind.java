/*
 * Defines a wind bonus element whose looping animation runs off absolute game time and whose bomb
 * frames run from a latched start time. The animation series itself is handed to setRes, so
 * updateTouched picks the frame of the resource the parent holds, while drawTouched only calls the
 * parent draw. reset moves the element, sets its value and rearms the bomb start latch.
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

public class BonusWind extends BonusElements {
	private BitmapSeries _windAnimSeries;
	private BitmapSeries _windBombSeries;
		
	private long _startBombTime;
	private boolean _startBomb=true;
	
	private BonusGame _bonusGame;	
	private static final int[] WIND_ANIM_IDS={GLTextures.WIND_1,GLTextures.WIND_2,GLTextures.WIND_3,
			GLTextures.WIND_4,GLTextures.WIND_5};
	private static final int[] WIND_BOMB_IDS={GLTextures.WIND_BOMB_1,GLTextures.WIND_BOMB_2,
			GLTextures.WIND_BOMB_3,GLTextures.WIND_BOMB_4,GLTextures.WIND_BOMB_5,
			GLTextures.WIND_BOMB_6,GLTextures.WIND_BOMB_7};
	
	public BonusWind(BonusGame mainGame,GLTextures glres, float[] location, int value) {
		super(mainGame,glres);
		
		_bonusGame=mainGame;
				
		_windAnimSeries=new BitmapSeriesDiff(glres,WIND_ANIM_IDS,ScaleType.KeepRatio, AlignType.CENTER, AlignType.Bottom);
		_windBombSeries=new BitmapSeriesDiff(glres,WIND_BOMB_IDS,ScaleType.KeepRatio, AlignType.CENTER, AlignType.Bottom);
		
		setRes(_windAnimSeries,WIND_ANIM_IDS.length);
		
		setBombRes(_windBombSeries,WIND_BOMB_IDS.length);
		
		_startBomb=true;
		
		reset(location,value);
	}
	
	public void reset(float[] location, int value) {
		setLocation(location[0],location[1]);
		
		setValue(value,Constants.WIND);
		// Rearmed so the next drawBomb after a reuse starts the bomb sequence from frame 0.
		_startBomb=true;

		super.resetDate();
	}

	private void setLocation(float x, float y) {
		super.setX(x);
		super.setY(y);		
	}
	
	public void drawTouched(GL10 gl){
		
		draw(gl);

		
	}
	

	public void updateTouched() {
		// Uses total game time, not time since touch, so the loop phase is shared by every wind
		// element: 1234 ms gives 12 % 5 = frame 2.
		int frame=(int)(_bonusGame.getGameTime()/100%WIND_ANIM_IDS.length);
		_windAnimSeries.setFrame(frame);
		
	}
	

	public void drawBomb(GL10 gl) {	
		if(_startBomb){
			_startBombTime = _bonusGame.getGameTime();
			_startBomb=false;
		}
		
		// Frame advances every 100 ms from the first drawBomb call and wraps over the 7 bomb
		// frames, e.g. 720 ms elapsed gives frame 0.
		startdrawBomb(gl,(int)((_bonusGame.getGameTime()-_startBombTime)/100%WIND_BOMB_IDS.length));
		

	}
	

	
}
