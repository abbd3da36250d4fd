/*
 * Moves one background piece in a straight line from a spawn point near a circle of radius _R
 * toward the screen center, fading it while it is outside an inner circle of radius _inside_r.
 * reSetData picks the spawn slot, the heading and the rotation, and restarts the piece's clock.
 * update derives the offset from elapsed game time, reports to the game whether the piece is
 * inside the inner circle and lowers alpha otherwise. draw applies offset, rotation and alpha.
 * Subclasses supply the bitmap through setRes.
 */
package com.melverio.game.mathmagic.sprite.bonusSprite;

import android.graphics.RectF;
import android.util.FloatMath;

import com.melverio.game.mathmagic.game.BonusGame;
import com.melverio.game.mathmagic.game.GLTextures;
import com.melverio.game.mathmagic.global.Constants;
import com.melverio.game.opengl.Bitmap;
import com.melverio.game.sprite.Sprite;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class BonusBackGroundSprite implements Sprite {

	private float _center_x, _center_y, _x, _y, _alpha, _R, _inside_r,_angle,_speed;
	private float _rotate_angle;
	private float _offset_x,_offset_y,_parts;
	private Bitmap _bitmap;
	private long _start_time;
	private BonusGame _bonusGame;
	private Random _random = new Random();

	public BonusBackGroundSprite(BonusGame bonusGame,GLTextures textures,int id) {
		this._alpha = 1f;
		this._inside_r = Constants.SCREEN_REAL_WIDTH * 0.125f;
		this._R = Constants.SCREEN_REAL_WIDTH * 0.354f;
		this._bonusGame=bonusGame;
		reSetData(id);
	}

	public void update() {
		// atan gives an angle between -90° and 90°, so cos is positive. Left-side pieces add the
		// offset and right-side pieces subtract it, and both head toward the center.
		if (_x < _center_x) {
			_offset_x=getXDistanceByTime();
			_offset_y=getYDistanceByTime();
			if (isInsideOrOutside(true)) {
				_bonusGame.setBonusBgAnimFlag(true);
			} else {
				_bonusGame.setBonusBgAnimFlag(false);
				// Starting from 1, alpha falls to about 0.02 after 14 updates spent outside the
				// inner circle.
				_alpha -= 0.07f;
			}
		} else {
			_offset_x=-getXDistanceByTime();
			_offset_y=-getYDistanceByTime();
			if (isInsideOrOutside(false)) {
				_bonusGame.setBonusBgAnimFlag(true);
			} else {
				_bonusGame.setBonusBgAnimFlag(false);
				_alpha -= 0.07f;
			}
		}

	}
	
	private boolean isInsideOrOutside(boolean _left_right){
		// Compares squared distances, which avoids a square root. The result is true when the
		// displaced piece lies within _inside_r of the center.
		if((_offset_x+_x-_center_x)*(_offset_x+_x-_center_x)+(_offset_y+_y-_center_y)*(_offset_y+_y-_center_y)<=_inside_r*_inside_r){
			return true;
		}else{
			return false;
		}
	}
	
	private float getXDistanceByTime(){
		// At SCREEN_SCALE 1 the speed is 25, so 1000 units of elapsed time give 25 × 1000 × 0.02 =
		// 500 units along the heading.
		return _speed*(_bonusGame.getGameTime()-_start_time)*0.02f*FloatMath.cos(_angle);
	}
	private float getYDistanceByTime(){
		return _speed*(_bonusGame.getGameTime()-_start_time)*0.02f*FloatMath.sin(_angle);
	}

		public void draw(GL10 gl) {
			gl.glPushMatrix();
			gl.glTranslatef(_x+_offset_x, _y+_offset_y, 0);
			gl.glRotatef(_rotate_angle,0, 0 ,1);
			// Scaling all four channels by alpha fades the piece, and the reset to white keeps
			// later draws from being tinted.
			gl.glColor4f(_alpha, _alpha, _alpha,_alpha);
			_bitmap.draw(gl);
			gl.glColor4f(1, 1, 1, 1);
			gl.glPopMatrix();			
		}

	public void setRes(Bitmap bitmap){
		_bitmap=bitmap;
	}

	public void getRect(RectF r) {
	}
	
	
	
	public void reSetData(int id){
		// The center must be set before reSetSpawnXY, which reads it.
		_center_x=Constants.SCREEN_REAL_HEIGHT/2;
		_center_y=Constants.SCREEN_REAL_WIDTH/2;
		reSetSpawnXY(id);
		_speed=25f*Constants.SCREEN_SCALE;
		_angle=(float) Math.atan((_center_y-_y)/(_center_x-_x));
		if(_x<=_center_x){
			_rotate_angle = (float)(_angle / Math.PI *180-90f);
		}else{
			_rotate_angle = (float)(_angle / Math.PI *180+90f);
		}
		// Rotation is the heading in degrees, turned ±90° by side and then 180°.
		this._rotate_angle-=180f;
	    _alpha = 1f;
		// Restarting the clock sets the next offset back to zero, so a reset piece starts at its
		// new spawn point.
		_start_time=_bonusGame.getGameTime();
	}
	
	private void reSetSpawnXY(float id){//产生时x,y
		_parts=_bonusGame.getParts();
		int half=_random.nextInt(2);
		// The diameter is split into _parts slots. With _R 354, _parts 4 and id 1, x is center −
		// 177 plus a random amount up to 176, and y then lies on the upper or lower arc. 2R/_parts
		// must be at least 1 for nextInt.
		_x=_center_x-_R+(id/_parts)*(2f)*_R+_random.nextInt((int)((_R*2)/_parts));
		if(half==1){
			_y=(-FloatMath.sqrt(_R*_R-(_x-_center_x)*(_x-_center_x)))+_center_y;
		}else{
			_y=FloatMath.sqrt(_R*_R-(_x-_center_x)*(_x-_center_x))+_center_y;
		}
		if(_x<=_center_x){
			// Pushes the piece further out horizontally, away from the center, by up to _inside_r.
			_x=_x-_random.nextInt((int)_inside_r);
		}else{
			_x=_x+_random.nextInt((int)_inside_r);
		}
	}
}
