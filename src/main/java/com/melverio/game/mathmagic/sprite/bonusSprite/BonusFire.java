/*
 * Fire variant of the bonus element, built from three bottom-centred image series. The single
 * FIRE_DE frame is the element image and the six FIRE frames are the touched animation, which is
 * turned on from construction. The seven bomb frames are played by drawBomb from the time of its
 * first call.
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

public class BonusFire extends BonusElements{
	private static final int[] FIRE_TOUCHED_IDS = new int[]{GLTextures.FIRE_DE};
	private static final int[] FIRE_ANIM_IDS = new int[] { GLTextures.FIRE_1, GLTextures.FIRE_2,
			GLTextures.FIRE_3, GLTextures.FIRE_4, GLTextures.FIRE_5, GLTextures.FIRE_6};
	private static final int[] FIRE_BOMB_IDS = new int[] { GLTextures.FIRE_BOMB_1,
			GLTextures.FIRE_BOMB_2, GLTextures.FIRE_BOMB_3, GLTextures.FIRE_BOMB_4,
			GLTextures.FIRE_BOMB_5, GLTextures.FIRE_BOMB_6,GLTextures.FIRE_BOMB_7};
	private BonusGame _bonusGame;
	private BitmapSeries _fireAnimSeries;
	private BitmapSeries _fire_touched;
	private BitmapSeries _fireBombSeries;
	private float _touched_x,_touched_y;
	/**
	 * True until the first drawBomb. reset does not set it again, so the bomb start time is taken
	 * once per instance.
	 */
	private boolean _startBomb = true;
	private long _startBombTime;
	public BonusFire(BonusGame bonusgame,GLTextures res,float[] location,int value) {
		super(bonusgame, res);
		this._bonusGame = bonusgame;
		_fireAnimSeries = new BitmapSeriesDiff(res, FIRE_ANIM_IDS, ScaleType.KeepRatio,
				AlignType.CENTER, AlignType.Bottom);
		_fire_touched = new BitmapSeriesDiff(res, FIRE_TOUCHED_IDS, ScaleType.KeepRatio,
				AlignType.CENTER, AlignType.Bottom);
		_fireBombSeries = new BitmapSeriesDiff(res,FIRE_BOMB_IDS,ScaleType.KeepRatio,AlignType.CENTER, AlignType.Bottom);
		setRes(_fire_touched,FIRE_TOUCHED_IDS.length);
		setTouchedAnimRes(_fireAnimSeries, FIRE_ANIM_IDS.length);
		setBombRes(_fireBombSeries,FIRE_BOMB_IDS.length);
	
		_startBomb = true;
		reset(location, value);
		setElementTouchedAnimData(true,_touched_x,_touched_y);
		
	}

	public void reset(float[] location,int value) {
		// Offset of the touched animation relative to the number: minus a tenth of the image width
		// in x and half its height in y.
		_touched_x = -_fire_touched.getWidth() / 10;
		_touched_y = _fire_touched.getHeight() * 0.5f;
		setLocation(location[0],location[1]);
		setValue(value, Constants.FIRE);
		// resetDate comes last so that the life clock and animation flags start from this
		// placement.
		super.resetDate();
	}

	public void setLocation(float location_x, float location_y) {
		super.setX(location_x);
		super.setY(location_y);
	}
	
	public void drawTouched(GL10 gl){
		draw(gl);
	}
	public void drawBomb(GL10 gl){
		if (_startBomb) {
			_startBombTime = _bonusGame.getGameTime();
			_startBomb = false;
		}
		// One bomb frame per 100 game-time units, modulo 7. The last frame, index 6, arrives at
		// 600 to 699 units and triggers removal.
		super.startdrawBomb(gl,(int)((_bonusGame.getGameTime() - _startBombTime) / 100 % FIRE_BOMB_IDS.length));
	}
	
}
