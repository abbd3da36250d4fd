/*
 * On each update, reads the score from BonusGame and splits it into digits; draw renders those
 * digits as number tiles at a fixed screen position.
 */
package com.melverio.game.mathmagic.sprite.bonusSprite;

import android.graphics.RectF;

import com.melverio.game.mathmagic.game.BonusGame;
import com.melverio.game.mathmagic.game.GLTextures;
import com.melverio.game.mathmagic.global.Constants;
import com.melverio.game.opengl.BitmapTiles;
import com.melverio.game.sprite.Sprite;
import com.melverio.game.util.DigitUtil;

import javax.microedition.khronos.opengles.GL10;

public class BonusScore implements Sprite{

    private BonusGame _bonusGame;
    private BitmapTiles _number_bitmap;
    private float _left, _bottom;
    private int _dataCount;
    private int _score;
    private int[] _datas = new int[10];
    private float _scale = 1f;
    private float _scale_y;

    /**
     * The x offset is 2.5% of SCREEN_REAL_HEIGHT and the y offset is 87% of SCREEN_REAL_WIDTH. The
     * bitmap has 10 tiles, one per digit.
     */
    public BonusScore(BonusGame bonusGame, GLTextures textures, BonusQuestioner bonusQuestioner) {
        _bonusGame = bonusGame;
        _left = Constants.SCREEN_REAL_HEIGHT * 0.025f;
        _bottom = Constants.SCREEN_REAL_WIDTH * .87f;
        _number_bitmap = new BitmapTiles(textures, GLTextures.SCORE, 10);
    }

    @Override
    public void update() {
        _score = _bonusGame.getGameScore();
        // intToDigits leaves the digits at the end of _datas and returns the first used slot; the
        // copy moves them to the front. E.g. 305 with start 7 gives a count of 3 and _datas
        // beginning 3, 0, 5. Ten slots fit any int up to Integer.MAX_VALUE, and System.arraycopy
        // copies overlapping ranges correctly.
        int start = DigitUtil.intToDigits(_score, _datas);
        _dataCount = _datas.length - start;
        System.arraycopy(_datas, start, _datas, 0, _dataCount);
        _number_bitmap.setTiles(_datas, _dataCount);
    }

    @Override
    public void draw(GL10 gl) {
        gl.glPushMatrix();
        gl.glTranslatef(_left, _bottom + _scale_y, 0);
        gl.glScalef(_scale, _scale, 0);
        _number_bitmap.draw(gl);
        gl.glPopMatrix();
    }

    @Override
    public void getRect(RectF argRect) {
    }
}
