/*
 * Runs a timed bonus round drawn with OpenGL. Each frame, drawFrame first advances state through
 * updateFrame and then draws the background, tower, answer, question and score sprites. The round
 * lasts 15 seconds of game time from the first frame after reSetData. After that, drawEnd waits
 * one more second, then hands the score back to the GameActivity and leaves the bonus game.
 * Touches go through setTouchLocation to the questioner and the suspend button: hits restart the
 * question timer and misses play a touch animation.
 */
package com.melverio.game.mathmagic.game;

import android.content.Context;
import android.os.Handler;

import com.melverio.game.mathmagic.R;
import com.melverio.game.mathmagic.global.Sounds;
import com.melverio.game.mathmagic.sprite.TouchedAnim;
import com.melverio.game.mathmagic.sprite.bonusSprite.BonusAnswer;
import com.melverio.game.mathmagic.sprite.bonusSprite.BonusGameBackground;
import com.melverio.game.mathmagic.sprite.bonusSprite.BonusLocationManager;
import com.melverio.game.mathmagic.sprite.bonusSprite.BonusQuestioner;
import com.melverio.game.mathmagic.sprite.bonusSprite.BonusScore;
import com.melverio.game.mathmagic.sprite.bonusSprite.BonusSuspendButton;
import com.melverio.game.mathmagic.sprite.bonusSprite.BonusTower;
import com.melverio.game.opengl.AbstractGame;
import com.melverio.game.opengl.BitmapSeries;

import javax.microedition.khronos.opengles.GL10;

public class BonusGame extends AbstractGame {
    /**
     * Round length in milliseconds of game time; with a start time of 2000, the end fires once
     * getGameTime() exceeds 17000.
     */
    public static final int _gameTime = 15000;
    private BitmapSeries _bgSeries;
    private BonusAnswer _bonusAnswer;
    private BonusGameBackground _bonusGameBackground;
    private BonusQuestioner _bonusQuestioner;
    private BonusScore _bonusScore;
    private BonusSuspendButton _bonusSuspendButton;
    private BonusTower _bonusTower;
    private long _endTime;
    private int _gameScore;
    private GameActivity _gameActivity;
    private BonusLocationManager _locationManager;
    private long _startTime;
    private TouchedAnim _touchedAnim;
    private GLTextures _textures = null;
    /**
     * _timeUp, _first_end_frame and _endBonus each guard a one-shot step of the ending, and
     * reSetData sets all three back to true.
     */
    private boolean _timeUp = true;
    private boolean _end = false;
    private boolean _restartQuestionTime = true;
    private long _lastTime = 0;
    private boolean _first_end_frame = true;
    private boolean _endBonus = true;
    public boolean _isRemoveElement = true;
    private boolean _bonusBgAnim = false;
    /**
     * Set by reSetData so that the next updateFrameImpl records the round's start time.
     */
    private boolean _begin = false;
    private boolean _isTouchedScreen = false;
    /**
     * Set when the player suspends; while it is true, the suspend button is not drawn.
     */
    public boolean _pauseGame = false;
    private int _parts = 0;

    public BonusGame(Context context, GLTextures textures, Handler handler, GameActivity activity) {
        super(context, textures, handler);
        this._textures = textures;
        this._gameActivity = activity;
        this._bonusGameBackground = new BonusGameBackground(this, this._textures);
        this._locationManager = new BonusLocationManager(this);
        this._touchedAnim = new TouchedAnim(this, this._textures);
        this._bonusScore = new BonusScore(this, this._textures, this._bonusQuestioner);
        this._bonusAnswer = new BonusAnswer(this, this._textures, this._bonusScore);
        this._bonusQuestioner = new BonusQuestioner(this, this._textures, this._bonusAnswer);
        this._bonusTower = new BonusTower(this, this._textures);
        this._bonusSuspendButton = new BonusSuspendButton(this, this._textures);
    }

    @Override // com.melverio.game.opengl.AbstractGame
    protected void updateFrameImpl() {
        // The start time is taken on the first frame after reSetData, and the tower is given the
        // same timestamp.
        if (this._begin) {
            this._startTime = getGameTime();
            this._bonusTower.setTime(this._startTime);
            this._begin = false;
        }
        // _timeUp makes the end trigger fire only once per round.
        if (this._timeUp && getGameTime() - this._startTime > _gameTime) {
            this._end = true;
            this._timeUp = false;
        }
        // The background and tower keep updating after the end, through the one-second end delay;
        // the question, answer and score stop.
        this._bonusGameBackground.update();
        this._bonusTower.update();
        if (!this._end) {
            this._bonusQuestioner.update();
            updateQuestion();
            this._bonusAnswer.update();
            this._bonusScore.update();
        }
    }

    /**
     * A new question is set right after an element is removed, and otherwise whenever 300 ms of
     * game time pass since _lastTime. Setting _restartQuestionTime restarts that window on the
     * next call; a hit in setTouchLocation does this too.
     */
    private void updateQuestion() {
        // reSetData raises this flag so that a round opens with a question at once.
        if (this._isRemoveElement) {
            this._locationManager.setQuestioner(this._bonusQuestioner, this._bonusQuestioner.getTouchedList(), true);
            this._bonusQuestioner.setQuestion(this._locationManager.getNewQuestion());
            this._isRemoveElement = false;
        }
        if (this._restartQuestionTime) {
            this._lastTime = getGameTime();
            this._restartQuestionTime = false;
        }
        // With _lastTime at 1000, a call at game time 1301 sets a new question and raises the
        // flag, and the next call moves _lastTime to that call's time.
        if (getGameTime() - this._lastTime > 300) {
            this._locationManager.setQuestioner(this._bonusQuestioner, this._bonusQuestioner.getTouchedList(), true);
            this._bonusQuestioner.setQuestion(this._locationManager.getNewQuestion());
            this._restartQuestionTime = true;
        }
    }

    @Override // com.melverio.game.opengl.AbstractGame
    public void drawFrame(GL10 gl) {
        updateFrame();
        this._bonusGameBackground.draw(gl);
        // The end layer is drawn over the background but under the touch animation, tower and
        // answer.
        if (this._end) {
            drawEnd(gl);
        }
        this._touchedAnim.draw(gl);
        this._bonusTower.draw(gl);
        this._bonusAnswer.draw(gl);
        if (!this._end) {
            this._bonusQuestioner.draw(gl);
            this._bonusScore.draw(gl);
            // Resets the GL colour to opaque white, so the button is drawn without an earlier
            // colour setting.
            gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
            if (!this._pauseGame) {
                this._bonusSuspendButton.draw(gl);
            }
        }
    }

    private void drawEnd(GL10 gl) {
        // On the first end frame only, records the end time and puts back the main game's
        // background at its saved frame.
        if (this._first_end_frame) {
            this._endTime = getGameTime();
            this._bgSeries = this._gameActivity.getBgRes();
            this._bgSeries.setFrame(this._gameActivity.getBgIndex());
            this._bonusGameBackground.setBeginGone();
            this._first_end_frame = false;
        }
        // One second after the end, the score goes to the activity, the state becomes OutBouns and
        // the bonus game is stopped; _endBonus stops this from repeating on later frames.
        if (getGameTime() - this._endTime > 1000 && this._endBonus) {
            this._gameActivity.setGameScore(this._gameScore);
            this._gameActivity.setGameSate(true, GameState.OutBouns, 0);
            this._gameActivity.startBonusGame(false);
            this._endBonus = false;
        }
    }

    @Override // com.melverio.game.opengl.AbstractGame
    public void drawLoading(GL10 gl) {
    }

    @Override // com.melverio.game.opengl.AbstractGame
    public boolean getAnimFlag() {
        return false;
    }

    public void setTouchLocation(float x, float y) {
        // The questioner is asked first and then the suspend button, so one touch can count as a
        // hit and still suspend the game.
        boolean isTouched = this._bonusQuestioner.setTouchLocation(x, y);
        this._bonusSuspendButton.setTouchLocation(x, y);
        if (isTouched) {
            this._isTouchedScreen = false;
        } else {
            this._isTouchedScreen = true;
        }
        // A suspend press overrides the miss, so no touch animation plays for it.
        if (this._bonusSuspendButton.getTouched()) {
            this._isTouchedScreen = false;
            suspendGame();
        }
        if (this._isTouchedScreen) {
            this._touchedAnim.setTouched(x, y);
        }
        // A hit restarts the 300 ms question window.
        if (isTouched) {
            this._restartQuestionTime = true;
        }
    }

    private void suspendGame() {
        // Stops the bonus music, pauses the game, hides the suspend button through _pauseGame and
        // posts msg_game_suspend to the handler.
        GameActivity.stopBackground(Sounds.Bonus_bg);
        pause();
        this._pauseGame = true;
        this._handler.sendMessage(this._handler.obtainMessage(R.id.msg_game_suspend, null));
    }

    public BonusLocationManager getLocationManager() {
        return this._locationManager;
    }

    public BonusAnswer getAnswer() {
        return this._bonusAnswer;
    }

    /**
     * With first true, the score is replaced; otherwise the amount is added and the total is
     * clamped at zero, so 5 plus -8 gives 0 rather than -3.
     */
    public void setGameScore(int score, boolean first) {
        if (first) {
            this._gameScore = score;
            return;
        }
        this._gameScore += score;
        if (this._gameScore <= 0) {
            this._gameScore = 0;
        }
    }

    public void removeElement() {
        this._bonusQuestioner.removeElement();
    }

    /**
     * Prepares a new round by clearing the locations and reinitialising the sprites; it must run
     * before the round's frames, since it raises _begin and the one-shot end flags.
     */
    public void reSetData() {
        this._begin = true;
        this._isRemoveElement = true;
        this._locationManager.clear();
        this._bonusQuestioner.init();
        this._bonusGameBackground.init();
        this._timeUp = true;
        this._first_end_frame = true;
        this._endBonus = true;
        this._end = false;
        this._bonusAnswer.setAnswer();
        this._bonusTower.initTower();
    }

    public int getGameScore() {
        return this._gameScore;
    }

    public int getGameAnswer() {
        return this._bonusAnswer.getAnswer();
    }

    public void cleanTouchedList() {
        this._bonusQuestioner.cleanTouchedList();
    }

    public BitmapSeries getBgRes() {
        return this._gameActivity.getBgRes();
    }

    public int getBgIndex() {
        return this._gameActivity.getBgIndex();
    }

    public boolean getBonusBgAnimFlag() {
        return this._bonusBgAnim;
    }

    public void setBonusBgAnimFlag(boolean isAnim) {
        this._bonusBgAnim = isAnim;
    }

    public void setParts(int parts) {
        this._parts = parts;
    }

    public int getParts() {
        return this._parts;
    }
}
