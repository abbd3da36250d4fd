package com.melverio.game.mathmagic.sprite.bonusSprite;

import com.melverio.game.mathmagic.game.BonusGame;
import com.melverio.game.mathmagic.game.GLTextures;
import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.ScaleType;

import javax.microedition.khronos.opengles.GL10;

/**
 * A background piece drawn with texture BONUS_B_SMALL. setRes must follow super, because the base
 * constructor does not assign a bitmap.
 */
public class BonusBackGroundSpriteSmall extends BonusBackGroundSprite {
	
	private Bitmap _bonus_background_small;
	
	public BonusBackGroundSpriteSmall(BonusGame bonusGame, GLTextures textures, int id) {
		super(bonusGame,textures, id);
		_bonus_background_small=new Bitmap(textures,GLTextures.BONUS_B_SMALL,ScaleType.FitScreen);
		this.setRes(_bonus_background_small);
	}
	
	public void update(){
		super.update();
	}
	
	public void draw(GL10 gl){
		super.draw(gl);
	}
}
