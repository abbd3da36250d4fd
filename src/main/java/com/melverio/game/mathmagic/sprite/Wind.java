/*
 * Draws a wind element, built on Elements, in three states: a still image, a five-frame touched
 * animation, and a bomb sequence. The touched frame is chosen from the game clock in updateTouched
 * rather than from a draw counter, so drawTouched shows whatever frame the last updateTouched
 * picked. reset() reuses an instance with a new location and value.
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

public class Wind extends Elements {


    private static final int[] WIND_IDS = {
            GLTextures.WIND
    };
    private static final int[] WIND_ANIM_IDS = {
            GLTextures.WIND_1, GLTextures.WIND_2, GLTextures.WIND_3, GLTextures.WIND_4, GLTextures.WIND_5
    };
    private static final int[] WIND_BOMB_IDS = {
            GLTextures.WIND_BOMB_1, GLTextures.WIND_BOMB_2, GLTextures.WIND_BOMB_3,
            GLTextures.WIND_BOMB_4, GLTextures.WIND_BOMB_5, GLTextures.WIND_BOMB_6,
            GLTextures.WIND_BOMB_7
    };


    private Game _game;

    private BitmapSeries _windSeries;
    private BitmapSeries _windAnimSeries;
    private BitmapSeries _windBombSeries;

    /**
     * Bomb draw counter, passed and then advanced on each drawBomb, and cleared by initFrame.
     */
    private int frame = 0;
    private int _idLenght;

    public Wind(Game game, GLTextures loader, float[] location, int value) {
        super(game, loader);
        _game = game;

        _windSeries = new BitmapSeriesDiff(loader, WIND_IDS, ScaleType.KeepRatio, AlignType.CENTER, AlignType.Bottom);
        _windAnimSeries = new BitmapSeriesDiff(loader, WIND_ANIM_IDS, ScaleType.KeepRatio, AlignType.CENTER, AlignType.Bottom);
        _windBombSeries = new BitmapSeriesDiff(loader, WIND_BOMB_IDS, ScaleType.KeepRatio, AlignType.CENTER, AlignType.Bottom);
        _idLenght = WIND_IDS.length;
        setRes(_windSeries, _idLenght);
        reset(location, value);
    }

    public void reset(float[] location, int value) {
        setLocation(location[0], location[1]);
        setValue(value, Constants.WIND);
        super.resetDate();
    }

    private void setLocation(float location_x, float location_y) {
        super.setX(location_x);
        super.setY(location_y);
    }


    public void drawTouched(GL10 gl) {
        if (!_bomb_over) {
            setRes(_windAnimSeries, WIND_ANIM_IDS.length);
            draw(gl);
        }
    }


    public void drawNormal(GL10 gl) {
        if (!_bomb_over) {
            setRes(_windSeries, _idLenght);
            draw(gl);
        }
    }

    public void updateTouched() {
        if (!_bomb_over) {
            // The frame changes every 100 clock units and cycles through five; at game time 1234,
            // 1234 / 100 = 12 and 12 % 5 = 2.
            _windAnimSeries.setFrame((int) ((_game.getGameTime() / 100) % WIND_ANIM_IDS.length));
        }
    }

    public void drawBomb(GL10 gl) {
        if (!_bomb_over) {
            setBombRes(_windBombSeries, WIND_BOMB_IDS.length);
            startdrawBomb(gl, frame++);
        }
    }

    public void initFrame() {
        frame = 0;
    }
}
