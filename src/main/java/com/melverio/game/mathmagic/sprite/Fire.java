/*
 * Fire piece with one normal image, one touched image, a six-frame touched animation and a
 * seven-frame bomb sequence, all aligned bottom-center. Each frame the caller picks a look by
 * calling drawNormal, drawTouched or drawBomb. Each of these swaps resources into Elements before
 * delegating, and all three stop drawing once the bomb has finished.
 */
package com.melverio.game.mathmagic.sprite;

import com.melverio.game.mathmagic.game.GLTextures;
import com.melverio.game.mathmagic.game.Game;
import com.melverio.game.mathmagic.global.Constants;
import com.melverio.game.opengl.BitmapSeries;
import com.melverio.game.opengl.BitmapSeriesDiff;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.util.AlignType;

import javax.microedition.khronos.opengles.GL10;

public class Fire extends Elements {

	private static final int[] FIRE_IDS = { GLTextures.FIRE };
	
	private static final int [] FIRE_TOUCHED_IDS = { GLTextures.FIRE_DE };

	private static final int[] FIRE_ANIM_IDS = { GLTextures.FIRE_1, GLTextures.FIRE_2,
			GLTextures.FIRE_3, GLTextures.FIRE_4, GLTextures.FIRE_5, GLTextures.FIRE_6 };

	private static final int[] FIRE_BOMB_IDS = { GLTextures.FIRE_BOMB_1, GLTextures.FIRE_BOMB_2,
			GLTextures.FIRE_BOMB_3, GLTextures.FIRE_BOMB_4, GLTextures.FIRE_BOMB_5,
			GLTextures.FIRE_BOMB_6, GLTextures.FIRE_BOMB_7 };
	
	private BitmapSeries _fire_touched;
	private BitmapSeries _fireSeries;
	private BitmapSeries _fireAnimSeries;
	private BitmapSeries _fireBombSeries;
	private int _idLenght;
	private int frame;
	private float _touched_x;
	private float _touched_y;
	
	public Fire(Game game, GLTextures textures, float[] location, int value) {
		super(game, textures);
		
		_fireSeries = new BitmapSeriesDiff(textures, FIRE_IDS, ScaleType.KeepRatio ,
				AlignType.CENTER, AlignType.Bottom);
		_fireAnimSeries = new BitmapSeriesDiff(textures, FIRE_ANIM_IDS, ScaleType.KeepRatio,
				AlignType.CENTER, AlignType.Bottom);
		_fire_touched = new BitmapSeriesDiff(textures, FIRE_TOUCHED_IDS, ScaleType.KeepRatio,
				AlignType.CENTER, AlignType.Bottom);
		_fireBombSeries = new BitmapSeriesDiff(textures, FIRE_BOMB_IDS, ScaleType.KeepRatio,
				AlignType.CENTER, AlignType.Bottom);
	
		// FIRE_IDS has one entry, so the frame computed in Elements.update always wraps to 0.
		_idLenght = FIRE_IDS.length;
		setRes(_fireSeries, _idLenght);
		
		reset(location, value);
	}
	
	@Override
	public void reset(float[] location, int value){
		setLocation(location[0],location[1]);
		setValue(value, Constants.FIRE);
		// The touched animation is shifted left by a tenth of the touched image's width and by
		// half its height in y. The shift is relative to the number's corner, where draw applies
		// it.
		_touched_x = - _fire_touched.getWidth() / 10f;
		_touched_y = _fire_touched.getHeight() * 0.5f;
		setTouchedAnimRes(_fireAnimSeries, FIRE_ANIM_IDS.length);
		frame = 0;
		// resetDate also calls initFrame, so frame is zeroed a second time there; it also makes
		// the next setRes recompute the number offset.
		super.resetDate();
	}
	
	public void setLocation(float location_x,float location_y){
		super.setX(location_x);
		super.setY(location_y);
	}
	
	@Override
	public void drawTouched(GL10 gl) {
		if(!_bomb_over){
			setRes(_fire_touched, _idLenght);
			// Leaves the bob stop flag as drawNormal or resetDate last set it.
			setElementTouchedAnimData(true,_touched_x,_touched_y);
			super.draw(gl);
		}
	}
	
	@Override
	public void drawNormal(GL10 gl){
		if(!_bomb_over){
			setRes(_fireSeries,_idLenght);
			// Normal drawing freezes the bob (stop flag true) and hides the touched animation.
			setElementTouchedAnimFlag(true,false);
			super.draw(gl);
		}
	}
	
	@Override
	public void drawBomb(GL10 gl){
		if(!_bomb_over){
			setBombRes(_fireBombSeries, FIRE_BOMB_IDS.length);
			// frame is passed before it is incremented, so the bomb receives 0, 1, 2 and so on,
			// and each image lasts five draws.
			startdrawBomb(gl,frame++);
		}
	}
	
	@Override
	public void initFrame(){
		frame = 0;
	}
}
