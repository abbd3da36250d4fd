/*
 * Draws the tower for the round: the tower image, a pie-slice countdown whose color runs from
 * green to red, a rotating and swinging time icon, and the sum of the touched elements' values as
 * digit tiles. update() turns the game clock minus a stored start time into progress over the
 * static _gameTime. On time-out it sets the global Constants.GAME_OVER plus flags on the
 * Questioner. draw() reads that progress, the colors and the digits, so update() should run before
 * draw() each frame. Once the questioner reports its last bomb, or the tower is over, draw() plays
 * a one-shot bomb-tower animation instead.
 */
package com.melverio.game.mathmagic.sprite;

import android.graphics.RectF;

import com.melverio.game.mathmagic.game.GLTextures;
import com.melverio.game.mathmagic.game.Game;
import com.melverio.game.mathmagic.global.Constants;
import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.BitmapSeries;
import com.melverio.game.opengl.BitmapSeriesDiff;
import com.melverio.game.opengl.BitmapTiles;
import com.melverio.game.opengl.Texture;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.sprite.Sprite;
import com.melverio.game.util.AlignType;
import com.melverio.game.util.DigitUtil;

import javax.microedition.khronos.opengles.GL10;

public class Tower implements Sprite {

    /**
     * Bomb-tower images, played once in order; each is held for four draws, so the animation lasts
     * 7 × 4 = 28 draws.
     */
    private static final int[] BOMB_TOWER_IDS = {
            GLTextures.TOWER_BOMB_1, GLTextures.TOWER_BOMB_2, GLTextures.TOWER_BOMB_3,
            GLTextures.TOWER_BOMB_4, GLTextures.TOWER_BOMB_5, GLTextures.TOWER_BOMB_6,
            GLTextures.TOWER_BOMB_7
    };

    /**
     * Number of slices in the countdown pie; progress is scaled to this count, and time runs out
     * only once it passes 205.
     */
    private static final int _total_parts = 200;
    private Game _game;
    private Questioner _questioner;
    private Texture _time_picture;
    private Pieslice _pieslice;
    private float _r;
    /**
     * List size at the last sum rebuild, compared with the touched list size to decide whether to
     * rebuild.
     */
    private int _countListChange;

    private BitmapTiles _touchedCount_bitmap;
    private int _dataCount;
    private int _touchedCount;
    private float _on_time_offset_y;
    private float _on_time_offset_x;
    private float _count_offset_y;
    private float _count_offset_x;
    /**
     * Divisor for the digit x offset: tower width over 4 for one digit and over 6 for two or more,
     * so longer numbers start further left; with a width of 120 that is 30 versus 20.
     */
    private float _offset_count;

    private float _angle;
    private float _swing_angle;
    private Bitmap _tower_bitmap;
    private BitmapSeries _bombTowerSeries;
    private Bitmap _no_type_bitmap;
    private Bitmap _on_time_bitmap;
    private float _time_bitmap_offset_x;
    private float _time_bitmap_offset_y;
    private float _on_tower_offset_y;
    private float _on_tower_offset_x;
    /**
     * Bomb-tower draw counter; starts at -1 so the first increment shows image 0.
     */
    private int _frame = -1;

    /**
     * Static, so one value is shared by every Tower; setGameMode, setGameTime and initTower all
     * rewrite it, and update() divides elapsed time by it.
     */
    private static float _gameTime = Constants.GAME_TIME;

    private long _currentTime;
    private float _parts = 0;
    private boolean _gameStart = false;
    private float _red;
    private float _green = 1;
    private boolean _game_over = false;
    private int _game_mode;
    /**
     * Scratch buffer of ten digit slots for _touchedCount, refilled on every update.
     */
    private int[] _datas = new int[10];
    private boolean _swing_up = true;
    private boolean _isOutBonus = false;

    public Tower(Game game, GLTextures loader, Questioner questioner, int game_mode) {

        _game = game;
        _questioner = questioner;
        _game_mode = game_mode;

        _tower_bitmap = new Bitmap(loader, GLTextures.TOWER, ScaleType.FitScreen);
        _on_time_bitmap = new Bitmap(loader, GLTextures.ON_TIME, ScaleType.FitScreen);
        _bombTowerSeries = new BitmapSeriesDiff(loader, BOMB_TOWER_IDS, ScaleType.KeepRatio, AlignType.CENTER, AlignType.Bottom);
        _touchedCount_bitmap = new BitmapTiles(loader, GLTextures.SMALL_SCORE, 10);
        // Anchor for the overlays: one eleventh of the tower width across and 80% of its height
        // up.
        _on_tower_offset_x = _tower_bitmap.getWidth() / 11;
        _on_tower_offset_y = _tower_bitmap.getHeight() * 0.8f;
        setLeftTop(_on_tower_offset_x, _on_tower_offset_y);
        _no_type_bitmap = new Bitmap(loader, GLTextures.ANSWER_NOTYPE_1, ScaleType.FitScreen);
        // Half the answer-slot image size, added to the anchor to place the pie's center.
        _time_bitmap_offset_x = _no_type_bitmap.getWidth() / 2;
        _time_bitmap_offset_y = _no_type_bitmap.getHeight() / 2;



        _time_picture = loader.getGLTexture(GLTextures.TIME);

        // Pie radius is half the TIME texture width.
        _r = _time_picture.width / 2;
        _pieslice = new Pieslice(_time_picture, _r, _total_parts);
        _pieslice.setPosition(_on_tower_offset_x + _time_bitmap_offset_x, _on_tower_offset_y + _time_bitmap_offset_y, 0);
        _game_over = false;

        _on_time_offset_y = _on_time_bitmap.getHeight();
        _on_time_offset_x = _on_time_bitmap.getWidth();
        _count_offset_x = _tower_bitmap.getWidth();
        // Digit tiles sit at tower width over _offset_count across and tower height / 2.2 up.
        _count_offset_y = _tower_bitmap.getHeight() / 2.2f;

        if (Constants.SCREEN_SCALE_H < Constants.SCREEN_SCALE_W) {
            _pieslice.scale_x = Constants.SCREEN_SCALE;
            _pieslice.scale_y = Constants.SCREEN_SCALE;
        } else {
            _pieslice.scale_x = Constants.SCREEN_SCALE_H;
            _pieslice.scale_y = Constants.SCREEN_SCALE_W;
        }
    }


    /**
     * Starts or stops the countdown from the given start time and resets the color to full green;
     * _parts keeps its value until the next update recomputes it.
     */
    public void setTime(boolean gameStart, long time) {
        _currentTime = time;
        _gameStart = gameStart;
        _red = 0;
        _green = 1;
    }


    public void update() {
        // While the game is beginning, the start time follows the clock, so elapsed time and the
        // pie stay at zero.
        if (_game._isBeginGame)
        {
            _currentTime = _game.getGameTime();
        }

        // An element bomb stops the countdown and clears both the pie and the digit sum.
        if (_game._isElementBomb)
        {
            _parts = 0;
            _gameStart = false;

            _green = 1;
            _touchedCount = 0;
            _countListChange = 0;
        }

        // Set by setTowerTime: restarts the countdown from the current clock once, then clears
        // itself.
        if (_isOutBonus)
        {
            _currentTime = _game.getGameTime();
            _isOutBonus = false;
        }

        if (!Constants.GAME_OVER) {
            // Only modes 0 and 3 run the countdown; other modes never time out here and show no
            // pie.
            if (_game_mode == 0
                    || _game_mode == 3) {
                if (_gameStart) {
                    // Elapsed time as a share of _gameTime, expressed in parts; halfway through,
                    // (T/2) / T × 200 = 100.
                    _parts = ((_game.getGameTime() - _currentTime)
                            / _gameTime * _total_parts);


                    // Red rises to 1 over the first half, then green falls from 1 toward 0; at
                    // 3T/4 red would be 1.5, so red is capped at 1 and green = 2 − 1.5 = 0.5.
                    _red = ((2.0f / _gameTime) * (_game.getGameTime() - _currentTime));
                    if (_red >= 1) {
                        _green = 2 - ((2.0f / _gameTime) * (_game.getGameTime() - _currentTime));
                        _red = 1;
                    }
                }
                // time is up once the pie slice has run past its last part
                if (!_game_over) {
                    if ((_parts) > _total_parts + 5) {
                        // Mode 3 asks for help instead of ending: _game_over stays false, so the
                        // tower keeps drawing normally, while Constants.GAME_OVER halts further
                        // updates here.
                        if (_game_mode == 3) {
                            _game._isRetryForHelp = true;
                            _questioner._allBomb = true;
                            _questioner._timeUp = false;
                            _questioner.setForHelp();
                            Constants.GAME_OVER = true;
                        } else {
                            // Other modes end the tower; draw() then switches to the bomb tower,
                            // and the questioner is told time ran out.
                            _game_over = true;
                            Constants.GAME_OVER = true;
                            _questioner._allBomb = true;
                            _questioner._timeUp = true;
                        }
                    }
                }
            }


            // The sum is rebuilt only when the list size changes, so a same-size swap of entries
            // is not picked up.
            if (_questioner.getTouchedList().size() == 0) {
                _touchedCount = 0;
                _countListChange = 0;
            } else if (_questioner.getTouchedList().size() != _countListChange) {
                int tempCount = 0;
                for (int i = 0; i < (_questioner.getTouchedList().size()); i++) {
                    _countListChange = _questioner.getTouchedList().size();
                    tempCount += _questioner.getTouchedList().get(i)._value;
                }
                _touchedCount = tempCount;
            }

            if (_touchedCount > 9) {
                _offset_count = 6;
            } else {
                _offset_count = 4;
            }
            // The digits are taken from index start to the end of _datas and moved to the front,
            // so setTiles sees exactly _dataCount digits.
            int start = DigitUtil.intToDigits(_touchedCount, _datas);
            _dataCount = _datas.length - start;
            System.arraycopy(_datas, start, _datas, 0, _dataCount);
            _touchedCount_bitmap.setTiles(_datas, _dataCount);
            // The icon animates only while the game is not over, so it freezes along with the
            // timer.
            updateAngle();


        }
    }

    public void draw(GL10 gl) {


        // The normal tower is drawn until the questioner's last bomb or this tower's own game
        // over; after that, only the bomb tower is drawn.
        if ((!_questioner.getLastBomb()) && (!_game_over)) {
            gl.glPushMatrix();
            // Paused draws are dimmed: 0.4 gray for the tower and digits, 0.2 for the pie.
            if (_game._pauseGame) {
                gl.glColor4f(0.4f, 0.4f, 0.4f, 1.0f);
            } else
                gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
            _tower_bitmap.draw(gl);
            gl.glPopMatrix();

            if (_game_mode == 0
                    || _game_mode == 3) {
                // The pie shows whole parts only; the float is truncated.
                _pieslice.setShowParts((int) _parts);
            }


            if (_game._pauseGame) {
                gl.glColor4f(0.2f, 0.2f, 0.2f, 1.0f);
            } else
                gl.glColor4f(_red, _green, 0.0f, 1.0f);
            if (_game_mode == 0
                    || _game_mode == 3) {
                _pieslice.drawing(gl);
            }


            // The time icon sits one icon height up; the inner translates move its center to the
            // origin, so the rotation turns it about its own center before it is moved back.
            gl.glPushMatrix();
            gl.glTranslatef(0, _on_time_offset_y, 0);
            gl.glTranslatef(_on_time_offset_x / 2, _on_time_offset_y / 2, 0);
            gl.glRotatef(-_angle, 0, 0, 1);
            gl.glRotatef(_swing_angle, 0, 0, 0);
            gl.glTranslatef(-_on_time_offset_x / 2, -_on_time_offset_y / 2, 0);

            // Resets to white so the icon never picks up the pause or pie color.
            gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
            _on_time_bitmap.draw(gl);


            gl.glPopMatrix();


            if (_game._pauseGame) {
                gl.glColor4f(0.4f, 0.4f, 0.4f, 1.0f);
            } else
                gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
            gl.glPushMatrix();
            gl.glTranslatef(_count_offset_x / _offset_count, _count_offset_y, 0);
            _touchedCount_bitmap.draw(gl);
            gl.glPopMatrix();
            // Leaves white as the current color for whatever draws next.
            gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);

        } else
        {
            drawBombTower(gl);
        }


    }


    /**
     * Draws the next bomb-tower image until 28 draws have passed; after that the tower draws
     * nothing.
     */
    private void drawBombTower(GL10 gl) {
        updateBombTower();
        if (_frame < BOMB_TOWER_IDS.length * 4) {
            gl.glPushMatrix();
            gl.glTranslatef(0, 0, 0);
            _bombTowerSeries.draw(gl);
            gl.glPopMatrix();
        }
    }

    private void updateBombTower() {
        _frame++;
        // Integer division holds each image for four draws: _frame 0–3 shows image 0 and 4–7 shows
        // image 1.
        _bombTowerSeries.setFrame(_frame / 4);
    }

    public void getRect(RectF rect) {

    }


    /**
     * Publishes the tower anchor into global Constants fields.
     */
    private void setLeftTop(float x, float y) {
        Constants.ON_TOWER_LEFT = x;
        Constants.ON_TOWER_TOP = y;
    }


    /**
     * One step per update: _angle wraps past 360 to 0, and _swing_angle swings between about 0 and
     * 31.
     */
    private void updateAngle() {

        _angle += 1;
        if (_angle > 360) {
            _angle = 0;
        }
        if (_swing_up) {
            if (_swing_angle <= 30) {
                _swing_angle += 1;
            }
        }
        if (_swing_angle > 30) {
            _swing_up = false;
        }
        if (!_swing_up) {
            _swing_angle -= 1;
        }
        if (_swing_angle < 0) {
            _swing_up = true;
        }
    }

    /**
     * Mode 3 uses the help time limit and other modes the normal one; because _gameTime is static,
     * the change applies to every Tower.
     */
    public void setGameMode( int game_mode)
    {
        _game_mode = game_mode;
        if(_game_mode == 3)
        {
            _gameTime = Constants.GAME_TIME_FOR_HELP;
        }
        else
        {
            _gameTime = Constants.GAME_TIME;
        }
    }

    /**
     * Full reset of the animations, countdown and digits, and the time limit returns to
     * Constants.GAME_TIME, so calling this after setGameMode(3) drops the help limit.
     */
    public void initTower()
    {
        _game_over = false;
        _angle = 0;
        _swing_angle = 0;
        _swing_up = true;
        _frame = -1;
        _parts = 0;
        _gameStart = false;
        _green = 1;
        _touchedCount = 0;
        _countListChange = 0;
        _gameTime = Constants.GAME_TIME;
    }

    public boolean getGameOver()
    {
        return _game_over;
    }

    /**
     * Same reset as initTower, but it keeps _gameStart, _gameTime and the start time; _parts goes
     * to 0, yet the next update recomputes progress from the old start.
     */
    public void setTouched()
    {
        _game_over = false;
        _angle = 0;
        _swing_angle = 0;
        _swing_up = true;
        _frame = -1;
        _parts = 0;
        _green = 1;
        _touchedCount = 0;
        _countListChange = 0;
    }

    public long getStartTime() {
        return _currentTime;
    }

    /**
     * Restarts the countdown: the flag makes the next update take the start time from the game
     * clock, and the pie and colors return to empty and green.
     */
    public void setTowerTime()
    {
        _isOutBonus = true;
        _gameStart = true;
        _red = 0;
        _green = 1;
        _parts = 0;
    }

    /**
     * Shortens the time limit by 250 per call, with a floor of 5000; from 6000, four calls reach
     * 5000 and later calls keep it there.
     */
    public void setGameTime() {
        _gameTime -= 250;
        if (_gameTime <= 5000)
            _gameTime = 5000;
    }

}
