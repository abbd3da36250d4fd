/*
 * Draws a water element, built on Elements, in three states: a still image, a touched image with a
 * looping eight-frame splash overlay, and a bomb sequence. reset() reuses an instance with a new
 * location and value, and picks a random delay of 0 to 1999 clock units before the first splash.
 * In the touched state, the overlay plays only after that delay from reset and more than 500 units
 * after touched drawing began or the last cycle ended. Each cycle ends by rearming that wait.
 */
package com.melverio.game.mathmagic.sprite;

import com.melverio.game.mathmagic.game.GLTextures;
import com.melverio.game.mathmagic.game.Game;
import com.melverio.game.mathmagic.global.Constants;
import com.melverio.game.opengl.BitmapSeries;
import com.melverio.game.opengl.BitmapSeriesDiff;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.util.AlignType;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class Water extends Elements {
    /**
     * Pause between splash cycles, in game-clock units.
     */
    private static final long _distance_time = 500;
    private static final int[] WATER_IDS = {
            GLTextures.WATER
    };
    private static final int[] WATER_TOUCHED_IDS = {
            GLTextures.WATER_DE
    };
    private static final int[] WATER_ANIM_IDS = {
            GLTextures.WATER_1, GLTextures.WATER_2, GLTextures.WATER_3, GLTextures.WATER_4,
            GLTextures.WATER_5, GLTextures.WATER_6, GLTextures.WATER_7, GLTextures.WATER_8
    };
    private static final int[] WATER_BOMB_IDS = {
            GLTextures.WATER_BOMB_1, GLTextures.WATER_BOMB_2, GLTextures.WATER_BOMB_3,
            GLTextures.WATER_BOMB_4, GLTextures.WATER_BOMB_5, GLTextures.WATER_BOMB_6,
            GLTextures.WATER_BOMB_7, GLTextures.WATER_BOMB_8
    };

    private Game _game;

    private BitmapSeries _waterSeries;
    private BitmapSeries _waterAnimSeries;
    private BitmapSeries _water_touched;
    private BitmapSeries _waterBombSeries;

    private int frame = 0;
    private int _idLenght;
    private float[] _elementLocation = new float[2];
    private float _water_anim_scale;
    private float _touched_x;
    private float _touched_y;
    /**
     * Splash draw counter; starts at -1 so the first increment shows frame 0.
     */
    private int _tempFrame = -1;
    /**
     * True when the next touched draw should record a new wait start in _last_time.
     */
    private boolean _timeCount = true;

    private long _born_time;// 时间点
    private long _last_time;
    private long _random_time;
    private Random _random = new Random();


    public Water(Game game, GLTextures loader, float[] location, int value) {

        super(game, loader);
        _game = game;

        _waterSeries = new BitmapSeriesDiff(loader, WATER_IDS, ScaleType.KeepRatio, AlignType.CENTER, AlignType.Bottom);
        _waterAnimSeries = new BitmapSeriesDiff(loader, WATER_ANIM_IDS, ScaleType.KeepRatio, AlignType.CENTER, AlignType.Bottom);
        _water_touched = new BitmapSeriesDiff(loader, WATER_TOUCHED_IDS, ScaleType.KeepRatio, AlignType.CENTER, AlignType.Bottom);
        _waterBombSeries = new BitmapSeriesDiff(loader, WATER_BOMB_IDS, ScaleType.KeepRatio, AlignType.CENTER, AlignType.Bottom);
        _idLenght = WATER_IDS.length;
        setRes(_waterSeries, _idLenght);
        reset(location, value);
    }


    public void reset(float[] location, int value) {
        _tempFrame = -1;
        _timeCount = true;
        setLocation(location[0], location[1]);
        // Wind passes Constants.WIND here, so each element kind passes its own type.
        setValue(value, Constants.WATER);
        // Splash offset from the element location, derived from the touched image size.
        _touched_x = -_water_touched.getWidth() / 6;
        _touched_y = -_water_touched.getHeight() / 9;
        _random_time = _random.nextInt(2000);
        _born_time = _game.getGameTime();
        super.resetDate();
    }

    public void setLocation(float location_x, float location_y) {
        super.setX(location_x);
        super.setY(location_y);
    }


    public void drawTouched(GL10 gl) {
        if (!_bomb_over) {
            // The touched image is set on each draw, and drawNormal sets the still one back.
            setRes(_water_touched, _idLenght);
            draw(gl);
            if (_timeCount) {
                _last_time = _game.getGameTime();
                _timeCount = false;
            }
            if ((_game.getGameTime() - _born_time) >= _random_time) {
                if ((_game.getGameTime() - _last_time) > _distance_time)
                    drawAnim(gl);
            }

        }
    }


    private void drawAnim(GL10 gl) {
        if (!_bomb_over) {
            updateAnim();
            gl.glPushMatrix();
            gl.glTranslatef(_elementLocation[0] + _touched_x, _elementLocation[1] + _touched_y, 0);
            gl.glScalef(_water_anim_scale, _water_anim_scale, 0);
            _waterAnimSeries.draw(gl);
            gl.glPopMatrix();
        }
    }

    private void updateAnim() {
        if (!_bomb_over) {
            _tempFrame++;
            // Each splash frame lasts three draws. When the index first reaches the last frame
            // (_tempFrame 21), the counter resets, so that frame shows for one draw and the next
            // touched draw restarts the 500-unit wait.
            _waterAnimSeries.setFrame(_tempFrame / 3);
            if (_tempFrame / 3 == WATER_ANIM_IDS.length - 1) {
                _timeCount = true;
                _tempFrame = -1;
            }
            // Scale and position are re-read from Elements on every step, so the splash follows
            // the element.
            _water_anim_scale = getElementsScale();
            _elementLocation = getElementLocation();
        }
    }


    public void drawNormal(GL10 gl) {
        if (!_bomb_over) {
            setRes(_waterSeries, _idLenght);
            draw(gl);
        }
    }

    public void drawBomb(GL10 gl) {
        if (!_bomb_over) {
            setBombRes(_waterBombSeries, WATER_BOMB_IDS.length);
            // Passes the current count and then advances it; initFrame sets it back to 0 before a
            // new bomb.
            startdrawBomb(gl, frame++);
        }
    }

    public void initFrame() {
        frame = 0;
    }

}
