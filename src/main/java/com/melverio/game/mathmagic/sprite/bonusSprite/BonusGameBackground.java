/*
 * Bonus-round backdrop: a full-screen picture that can fade away, a list of randomly sized
 * background sprites, and a start tip followed by a word image picked from the current answer. The
 * first update after construction or init creates 10 or 11 sprites and reports that count to the
 * game once. After setBeginGone, the game's background series is drawn underneath while the
 * picture fades. init clears everything for a new round.
 */
package com.melverio.game.mathmagic.sprite.bonusSprite;

import com.melverio.game.mathmagic.game.BonusGame;
import com.melverio.game.mathmagic.game.GLTextures;
import com.melverio.game.mathmagic.global.Constants;
import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.BitmapSeries;
import com.melverio.game.opengl.BitmapSeriesDiff;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.util.AlignType;

import java.util.ArrayList;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class BonusGameBackground{
	private int _type;
    private ArrayList<BonusBackGroundSprite> _spritesList = new ArrayList<BonusBackGroundSprite>();
	private BonusGame _bonusGame;
	private Bitmap _bonusBg;
	private Random _random = new Random();
	private GLTextures _textures;
	private boolean _setPartsFlag = true;
	private int _spriteCount;
	private static final int[] BONUS_WRODS = new int[]{GLTextures.BONUS_FIRE,GLTextures.BONUS_EARTH,
			GLTextures.BONUS_WATER,GLTextures.BONUS_WIND};
	private BitmapSeries _bouns_words;
	
	//fade vars
	private BitmapSeries _bgSeries;
	private boolean _bg_gone = false;
	private float _alpha = 1;
	private Bitmap _begin;
	
	public BonusGameBackground(BonusGame bonusGame,GLTextures res) {
		// nextInt(2) gives 0 or 1, so 10 or 11 sprites.
		_spriteCount = _random.nextInt(2) + 10;
		this._textures = res;
		this._bonusGame = bonusGame;
		_bonusBg = new Bitmap(_textures,GLTextures.TEMP_BONUS_BG,ScaleType.FitScreen);
		_bouns_words = new BitmapSeriesDiff(_textures,BONUS_WRODS,ScaleType.FitScreen,AlignType.CENTER,AlignType.Bottom);
		_begin = new Bitmap(_textures,GLTextures.BONUS_START_TIP,ScaleType.FitScreen);
	}
	
	public void update() {
		
		// On every update while the game's flag is set, each sprite is re-seeded with its list
		// index.
		if (_bonusGame.getBonusBgAnimFlag()) {
			for (int i = 0; i < _spritesList.size(); i++) {
				_spritesList.get(i).reSetData(i);
			}
		}
		if (_bg_gone) {
			_bgSeries = _bonusGame.getBgRes();
			_bgSeries.setFrame(_bonusGame.getBgIndex());
			// Falls by 0.015 per update, so the picture is gone after about 67 updates.
			_alpha -= 0.015f;
		}
		
		for (int i = 0; i < _spritesList.size(); i++) {
			_spritesList.get(i).update();
		}
		
		// Sprite kinds: 0, 1, 5 give Big and 2, 3, 4 give Normal (30% each); 6, 9 give Large and
		// 7, 8 give Small (20% each). Zeroing _spriteCount after the loop stops further sprites
		// until init.
		for (int i = 0; i < _spriteCount; i++) {
			_type = _random.nextInt(10);
			// Only the first call after construction or init reports the count to the game.
			setParts(_spriteCount);
			switch (_type) {
			case 0:
			case 1:
			case 5:
				_spritesList.add(new BonusBackGroundSpriteBig(_bonusGame, _textures,i));
				break;
			case 2:
			case 3:
			case 4:
				_spritesList.add(new BonusBackGroundSpriteNormal(_bonusGame, _textures,i));
				break;
			case 6:
			case 9:
				_spritesList.add(new BonusBackGroundSpriteLarge(_bonusGame, _textures,i));
				break;
			case 7:
			case 8:
				_spritesList.add(new BonusBackGroundSpriteSmall(_bonusGame, _textures,i));
				break;
			default:
				break;
			}
		}
		_spriteCount = 0;
	}

	private void setParts(int count) {
		if (_setPartsFlag) {
			_bonusGame.setParts(count);
			_setPartsFlag = false;
		}
	}

	public void draw(GL10 gl) {
		if (_bg_gone) {
			_bgSeries.draw(gl);
		}
		gl.glPushMatrix();
		gl.glTranslatef(0,0,0);
		// All four channels are scaled by _alpha, as suits the GL_ONE, GL_ONE_MINUS_SRC_ALPHA
		// blending that drawScore restores.
		gl.glColor4f(_alpha,_alpha,_alpha,_alpha);
		_bonusBg.draw(gl);
		gl.glColor4f(1,1,1,1);
		gl.glPopMatrix();
		
		// The answer is used directly as a frame index into the fire, earth, water, wind word
		// images.
		_bouns_words.setFrame(_bonusGame.getAnswer().getAnswer());
		
		// While paused, the sprites and start tip are drawn dimmed to 0.4 grey, and white is
		// restored at the end.
		if (_bonusGame._pauseGame) {
			gl.glColor4f(0.4f,0.4f,0.4f,1);
		} else {
			gl.glClearColor(0, 0, 0, 1);
			gl.glColor4f(1, 1, 1, 1);
		}
		
		for (int i = 0; i < _spritesList.size(); i++) {
			_spritesList.get(i).draw(gl);
		}
		//start
		gl.glPushMatrix();
		// The tip is placed at 60% of SCREEN_REAL_HEIGHT minus its width, and the word follows 47%
		// of the tip's width further along.
		gl.glTranslatef((Constants.SCREEN_REAL_HEIGHT - _begin.getWidth()) * 0.6f,0,0);
		_begin.draw(gl);
		gl.glTranslatef(_begin.getWidth() * 0.47f,0,0);
		_bouns_words.draw(gl);
		gl.glPopMatrix();
		
		if (_bonusGame._pauseGame) {
			gl.glColor4f(1,1,1,1);
		}
	}

	/**
	 * Next update rebuilds a fresh set of 10 or 11 sprites and reports the count again.
	 */
	public synchronized  void init() {
		_bg_gone = false;
		_alpha = 1;
		_spriteCount = _random.nextInt(2) + 10;
		_spritesList.clear();
		_setPartsFlag = true;
	}

	/**
	 * From now on update fetches the game's background frame and draw places it under the fading
	 * picture.
	 */
	public void setBeginGone() {
		_bg_gone = true;
	}
}
