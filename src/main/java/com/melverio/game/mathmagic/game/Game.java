/*
 * Runs one game session on an OpenGL surface: drawFrame shows the cover screen until a cover
 * button starts play, then each frame updates and draws the game sprites. The per-frame hook
 * updateFrameImpl either plays the flash animation that leads into a bonus game, or updates the
 * background, questioner, tower, answer, score and pause button in that order. The public flags
 * are shared with the sprites, which set them (for example _isQuestionPassed) so the next frame
 * can act on them. Mode 3 is help mode: it adds the Help sprite, never triggers a bonus and
 * reports game over through help state instead of a handler message.
 */
package com.melverio.game.mathmagic.game;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.melverio.api.promptclient.more.MoreHelper;
import com.melverio.api.promptclient.util.ShareFileUtil;
import com.melverio.api.promptclient.util.ShareUtil;
import com.melverio.api.scoreclient.ui.HighScoresHelper;
import com.melverio.game.mathmagic.R;
import com.melverio.game.mathmagic.global.Constants;
import com.melverio.game.mathmagic.global.Preference;
import com.melverio.game.mathmagic.global.Sounds;
import com.melverio.game.mathmagic.sprite.Answer;
import com.melverio.game.mathmagic.sprite.GameBackground;
import com.melverio.game.mathmagic.sprite.Help;
import com.melverio.game.mathmagic.sprite.Loading;
import com.melverio.game.mathmagic.sprite.Questioner;
import com.melverio.game.mathmagic.sprite.Score;
import com.melverio.game.mathmagic.sprite.SuspendButton;
import com.melverio.game.mathmagic.sprite.TouchedAnim;
import com.melverio.game.mathmagic.sprite.Tower;
import com.melverio.game.opengl.AbstractGame;
import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.BitmapSeries;
import com.melverio.game.opengl.BitmapSeriesDiff;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.util.AlignType;

import javax.microedition.khronos.opengles.GL10;

public class Game extends AbstractGame {

	private GameActivity _gameActivity;
	private GLTextures _textures;
	private CoverActivity _coverActivity;
	
	/**
	 * True from initGame until the first game frame has set up the location manager and fetched
	 * the first question.
	 */
	public boolean _isBeginGame = true;
	/**
	 * Set by other code when a question is solved; updateQuestion consumes it and clears it on the
	 * next frame.
	 */
	public boolean _isQuestionPassed = false;
	public boolean _isRemoveElement = false;
	public boolean _isElementBomb = false;
	public boolean _isGameOver = false;
	public int _gameScore = 0;
	/**
	 * While true, drawFrame draws the game dimmed to 0.4 grey and hides the suspend button.
	 */
	public boolean _pauseGame = false;
	/**
	 * Snapshot of the background's level flag taken when a question passes; when set, setQuestion
	 * waits for the level animation before the next question.
	 */
	public boolean _backgroundMove = false;
	/**
	 * Pending-question flag; setQuestion runs every frame until it clears this.
	 */
	public boolean _setQuestion = false;
	
	/**
	 * While true, drawFrame runs only the cover screen; startGame clears it and reSetCoverFlag
	 * sets it again.
	 */
	private boolean _isCover = true;
	/**
	 * When true, drawFrame neither updates nor draws the game, so the surface shows whatever the
	 * activity put over it.
	 */
	private boolean _gameOver = false;
	private boolean _isTouchedScreen = false;
	
	private Loading _loading;
	private GameBackground _gameBackground;
	private TouchedAnim _touchedAnim;
	private LocationManager _locationManager;
	private Questioner _questioner;
	private Score _score;
	private Tower _tower;
	private Answer _answer;
	private SuspendButton _suspendButton;
	private Help _help;
	
	/**
	 * Switches the pre-bonus sequence from the frame animation to the fading full-screen
	 * background.
	 */
	private boolean _start_flash_bg = false;
	private BitmapSeries _flash_series;
	private Bitmap _flash_bg;
	private float _flash_x;
	private float _flash_y;
	/**
	 * Game time at which the flash animation starts; setBeginTime must be called before
	 * _beforeBonusGame is set, or the first frame index is offset.
	 */
	private long _beginTime;
	private int _idLenght;
	/**
	 * Opacity of the flash background, raised by 0.02 per frame, so the bonus game starts after
	 * about 50 frames of fading.
	 */
	private float _alpha = 0.0f;
	private boolean _firstCoverFrame = true;
	private int _scoreForBonus = 1500;
	/**
	 * Lets the first bonus fire at 500 points; startGame and initGame set it again.
	 */
	private boolean _first_bonus = true;
	
	/**
	 * Only 0 (normal) and 3 (help) are assigned in this class.
	 */
	private int _game_mode;
	public boolean _isRetryForHelp = false;
	private boolean _beforeBonusGame = false;

	/**
	 * Set when a bonus triggers; loadTexturesForBonus swaps the texture set once, on the GL
	 * thread, then clears it.
	 */
	private boolean _isLoadBonus = false;

	// texture ids of the flash animation frames shown before the bonus game
	private static final int[] FLASH_AINIM_IDS = {
		GLTextures.FLASH_1, GLTextures.FLASH_2, GLTextures.FLASH_3,
		GLTextures.FLASH_4, GLTextures.FLASH_5, GLTextures.FLASH_6,
	};

	public Answer getAnswer() {
		return _answer;
	}

	public Game(Context context, GLTextures textures, Handler handler,GameActivity gameActivity) {
		super(context, textures, handler);
		// Static Constants values are reset first so a new Game does not carry over game-over or
		// tower position from an earlier one.
		initConstants();
		_gameActivity = gameActivity;
		_textures = textures;
		
		_coverActivity = new CoverActivity(this, _textures, context);
		_loading = new Loading(this, _textures);
		_gameBackground = new GameBackground(this, _textures);
		_touchedAnim = new TouchedAnim(this, _textures);
		_locationManager = new LocationManager(this, _gameBackground);
		// The questioner is created before Score, Tower and Answer because they take it as a
		// constructor argument, and Answer also needs the score and tower.
		_questioner = new Questioner(this,_textures);
		_score = new Score(this, _textures,_questioner);
		_tower = new Tower(this, _textures,_questioner,0);
		_answer = new Answer(this, _textures, _questioner, _score, _tower);		
		_suspendButton = new SuspendButton(this, _textures);
		_help = new Help(this, _textures);
		
		_flash_series = new BitmapSeriesDiff(_textures, FLASH_AINIM_IDS, ScaleType.FitScreen,AlignType.CENTER,AlignType.Bottom);
		_idLenght = FLASH_AINIM_IDS.length;
		

		_flash_bg = new Bitmap(_textures, GLTextures.FLASH_BG, ScaleType.FitScreen);	
		// x centres the flash series within SCREEN_REAL_HEIGHT and y places its bottom edge at
		// SCREEN_REAL_WIDTH.
		_flash_x = (Constants.SCREEN_REAL_HEIGHT- _flash_series.getWidth()) /2.0f ;
		_flash_y = Constants.SCREEN_REAL_WIDTH - _flash_series.getHeight();
		
	}
	
	private void initConstants() {
		Constants.ON_TOWER_LEFT = 0;
		Constants.ON_TOWER_TOP = 0;
		Constants.GAME_OVER = false;
	}
	
	public LocationManager getLocationManager()
	{
		return _locationManager;
	}

	public Questioner get_questioner() {
		return _questioner;
	}

	@Override
	protected void updateFrameImpl() {
		// During the flash the game sprites are not updated but are still drawn by drawFrame, so
		// the board stays frozen under the animation.
		if(_beforeBonusGame)
			updateFlash();
		else
		{			
			_gameBackground.update();
			updateNormal();
				_tower.update();
				_answer.update();
				if(_game_mode==3)
					_help.update();
				_score.update();				
				_suspendButton.update();
		}
		
	}

	private void updateFlash() {
		// One frame per 130 units of game time, wrapped over the frame count: 700 elapsed gives
		// 700/130 = 5, 5 % 6 = 5, the last frame.
		int frame = (int) (((getGameTime() - _beginTime) / 130) % _idLenght);			
		_flash_series.setFrame(frame);
		// Once the last frame is reached, _start_flash_bg is latched and nothing here clears it,
		// so the fade keeps going after the frame index wraps.
		if(frame >= _idLenght -1)
			_start_flash_bg = true;	

		if(_start_flash_bg)
		{
			updateFlashBg();	
			if(_alpha >= 1.0f)
				startBonusGame();
		}			
		
	}

	private void startBonusGame() {
		
		_gameActivity.beginBonusGame();
		
	}

	private void updateFlashBg() {
		_alpha += 0.02f;		
	}

	private void updateNormal()
	{
		_questioner.update();
		
		// First frame of a round: the location manager gets the touched list, the first question
		// is set and the tower timer starts.
		if(_isBeginGame)
		{
			_locationManager.setQuestioner(_questioner, _questioner.getTouchedList());
			_questioner.setQuestion(_locationManager.getNewQuestion());
			_tower.setTime(true, getGameTime());
			_isBeginGame = !_isBeginGame;
			
		}
		else
		{
			updateQuestion();
		}		
	}

	
	private void updateQuestion() {
		
		// After a solved question, whether the background is scrolling to a new level is captured
		// here, and the new question is put off until setQuestion allows it.
		if(_isQuestionPassed)
		{	 
			_locationManager.setQuestioner(_questioner, _questioner.getTouchedList());		
			_isQuestionPassed = !_isQuestionPassed;
			_backgroundMove = _gameBackground.getLevelFlag();			
			_setQuestion = true;//pair in setQuestion 
		}
		if(_setQuestion) { 
			setQuestion();  
		}		
	}

	/**
	 * With the background moving, the question is held back frame after frame until the level flag
	 * clears and the level animation flag is set; otherwise it is set at once. Both paths restart
	 * the tower timer, re-enable answers and clear the pending flags.
	 */
	private void setQuestion() {
		
		if(_backgroundMove)
		{
			if(!_gameBackground.getLevelFlag() && _gameBackground.getLevelAnimFlag())
			{
				_tower.setTime(true, getGameTime());
				_questioner.setQuestion(_locationManager.getNewQuestion());
				_questioner.setAfterElementMove();
				_answer.setAnswerFlag(true);	
				_setQuestion = false;
				_backgroundMove = false;
			}
		}
		else
		{
			_tower.setTime(true, getGameTime());
			_questioner.setQuestion(_locationManager.getNewQuestion());
			_questioner.setAfterElementMove();
			_answer.setAnswerFlag(true);
			_setQuestion = false;
			_backgroundMove = false;
		}		
	}

	@Override
	public void drawFrame(GL10 gl) {
		if (_isCover) {
			// On the first cover frame the activity is told the cover is up and cover music
			// starts; this happens once per Game instance.
			if(_firstCoverFrame)
			{
				_gameActivity.setCoverFlag(_isCover);
				GameActivity.playSound(Sounds.Cover_bg);
				_firstCoverFrame = false;
			}
			_coverActivity.update();
			_coverActivity.draw(gl);
		} else {
			if(!_gameOver)
			{				
				updateFrame();
				// glColor4f tints every later draw in this frame, so the 0.4 grey dims all sprites
				// until it is set back to white at the end of the frame.
				if(_pauseGame)
					gl.glColor4f(0.4f, 0.4f, 0.4f, 1f);
				else
				{
					gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
					gl.glColor4f(1, 1, 1, 1);
				}
				// The draw order sets the layering: background at the back, then touch effect,
				// questions, tower, answers and score, with the flash and help drawn over them.
				_gameBackground.draw(gl);
				_touchedAnim.draw(gl);
				_questioner.draw(gl);
				_tower.draw(gl);
				_answer.draw(gl);
				_score.draw(gl);
				if(!_pauseGame)
				_suspendButton.draw(gl);
				
				if(_beforeBonusGame)
				{
					// Bonus textures are swapped before the first flash draw, because texture
					// loading needs the GL object that only drawFrame has.
					loadTexturesForBonus(gl);
					drawFlash(gl);
				}
				if(_game_mode==3)
				{
					if(_pauseGame)
						gl.glColor4f(0.4f, 0.4f, 0.4f, 1f);
					else
					{
						gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
						gl.glColor4f(1, 1, 1, 1);
					}
					_help.draw(gl);
				}
				if(_pauseGame)
					gl.glColor4f(1, 1, 1, 1);
			}
			
		}
	}

	/**
	 * Before the fade, the animation series is drawn at its bottom-centred offset; during the fade
	 * the background is drawn with alpha blending at _alpha, then colour and blend function are
	 * set back to white and GL_ONE / GL_ONE_MINUS_SRC_ALPHA for the next draws.
	 */
	private void drawFlash(GL10 gl) {
		if(_start_flash_bg)
		{
			gl.glPushMatrix();
			gl.glTranslatef(0,0,0);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);
			gl.glColor4f(1f, 1f, 1f, _alpha);
			_flash_bg.draw(gl);
			gl.glColor4f(1f, 1f, 1f, 1f);
			gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
			
			gl.glPopMatrix();
		}
		else
		{
			gl.glPushMatrix();
			gl.glTranslatef(_flash_x, _flash_y,0);
			_flash_series.draw(gl);
			gl.glPopMatrix();
		}
		
	}

	@Override
	public void drawLoading(GL10 gl) {
		_loading.draw(gl);
	}

	/**
	 * The touch effect plays only when the touch hit neither a question element nor the suspend
	 * button; hitting the suspend button also pauses the game.
	 */
	public void setTouchLocation(float _x, float _y)
	{	
		boolean isTouched = _questioner.setTouchLocation(_x, _y);
		_suspendButton.setTouchLocation(_x, _y);
		if(isTouched) 
			_isTouchedScreen = false;
		else 			
			_isTouchedScreen = true;
		if(_suspendButton.getTouched())
		{
			_isTouchedScreen = false;
			suspendGame();
		}
		if(_isTouchedScreen)
			_touchedAnim.setTouched(_x, _y);
	}	
	
	/**
	 * Down and move only update the pressed look of the help buttons; up and cancel decide which
	 * button, if any, was activated.
	 */
	protected void checkForHelp(int action, float x, float y) {
		
		switch (action) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			_help.checkToucedState(x, y);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			_help.checkButtonTouched(x,y);
			break;
		default:
			break;
		}		
		
	}

	/**
	 * Stops the game music, pauses the base game, dims the drawing and posts msg_game_suspend
	 * through the handler.
	 */
	private void suspendGame() {
		GameActivity.stopBackground(Sounds.Game_bg);		
		pause();
		_pauseGame = true;
		_handler.sendMessage(_handler.obtainMessage(R.id.msg_game_suspend, null));
	}

	public void endGame() {
		// A game over is reported once; later calls for the same game send nothing.
		boolean reported = _isGameOver;
		_isGameOver = true;
		// In help mode every call marks the help as wrong and sets the help button check, and no
		// game-over message is sent.
		if(_game_mode==3)
		{
			
			setHelpButtonCheck(true);	
			setHelpWrong(true);
		}
		else if(!reported)
			_handler.sendMessage(_handler.obtainMessage(R.id.msg_game_over, null));
	}

	public int getGameScore() {	
		return _gameScore	;
	}

	/**
	 * With change true the score is replaced by score; otherwise score is added to the current
	 * total.
	 */
	public void setGameScore(int score, boolean change) {
		int oldScore = _gameScore;
		if(change)
		{
			_gameScore = score;			
		}
		else{
			_gameScore += score;	
		}
		// A bonus starts when the score moves into a different multiple of _scoreForBonus, or
		// the first time it reaches 500 after _first_bonus was reset. Example: 1400 + 300 = 1700
		// gives 1400/1500 = 0 against 1700/1500 = 1, so it triggers. A change with change=true
		// that drops the score into a lower multiple also triggers. Help mode 3 never triggers a
		// bonus.
		if((((oldScore/_scoreForBonus) != (_gameScore/_scoreForBonus)) || (_first_bonus && _gameScore >= 500))&& _game_mode!=3)
		{
			_first_bonus = false;
			_isLoadBonus = true;
			startBonus();			
		}
		
	}

	/**
	 * Hands control to the activity, which switches to the bonus state while keeping the current
	 * game mode.
	 */
	private void startBonus() {		
		_gameActivity.setGameSate(false, GameState.Bonus_Game, getGameMode());
		_gameActivity.startBonusGame(true);
	}
	

	public void setAllBombFlag() {
		_questioner._allBomb = false;		
	}

	/**
	 * Resets the round in the current mode: help flags first, then the location manager and
	 * questioner are cleared, then initGame. Clearing _setQuestion drops any question still
	 * pending from the previous round, and _isBeginGame set by initGame makes the next frame fetch
	 * the first question.
	 */
	public void restart() {
		setAllBombFlag();
		_gameActivity.setHelpButtonCheck(false);		
		_help.initTouchedState();
		_help.setWrong(false);
		if(_game_mode==3)
		{
			_locationManager.setHelp(true);
			_questioner.setHelp(true);				
			_game_mode =3;
		}
		else
		{
			_locationManager.setHelp(false);
			_questioner.setHelp(false);
		}			
		_locationManager.clear();		
		_questioner.clear();
		_questioner.cleanTouchedList();
		_questioner._allBombOver = false;
		_tower.setTime(true, getGameTime());
		initGame();	
		_questioner.setAfterElementMove();
		_answer.setAnswerFlag(true);
		_setQuestion = false;
		_backgroundMove = false;
	}
	
	public int[] getElementCount()
	{
		return _answer.getElementsCount();
	}
	
	public int[] getElementScoreCount() 
	{
		return _answer.getElementsScoreCount();

	}




	@Override
	public boolean getAnimFlag() {		
		return  _loading.getAnimFlag();
	}

	// button ids: 1 game, 2 share, 3 high scores, 4 more games, 5 help, 6 sound control
	public void checkCoverTouchedUp(float x, float y) {
		// Play goes to help mode when Preference.isFirst reports a first run; high scores and more
		// games mark the textures for a return to the cover and stop the cover music.
		switch(_coverActivity.checkTouchedButton(x,y))
		{
		case Constants.Score:
			setGameStateForCover(true);
			HighScoresHelper.showHighScores(_gameActivity, null, 0, true);
			_coverActivity.initTouchedState();
			GameActivity.playSound(Sounds.Button);
			GameActivity.stopBackground(Sounds.Cover_bg);
			break;
		case Constants.Play:
			if(Preference.isFirst(_gameActivity))		
			{
				_gameActivity.setGameSate(true, GameState.Help, getGameMode());
				startGame(3);
				_game_mode = 3;
				_help.initTouchedState();
				_help.setWrong(false);
				_locationManager.setHelp(true);
				_questioner.setHelp(true);
			}
			else
			{
				_gameActivity.setGameSate(true, GameState.Normal_Game, getGameMode());
				startGame(0);
				_game_mode = 0;
			}

			GameActivity.playSound(Sounds.Button);
			break;			
		case Constants.Tutorial:
			_gameActivity.setGameSate(true, GameState.Help, getGameMode());
			startGame(3);
			_game_mode = 3;
			_help.initTouchedState();
			_help.setWrong(false);
			_locationManager.setHelp(true);
			_questioner.setHelp(true);
			
			GameActivity.playSound(Sounds.Button);
			break;
		case Constants.Share:
			GameActivity.playSound(Sounds.Button);
			ShareUtil.share(_gameActivity, ShareFileUtil.getShareFileFromAsset(_gameActivity, "for_share.jpg"));
			break;
		case Constants.Music:
			GameActivity.playSound(Sounds.Button);
			if(Preference.isSoundEffortEnable(_gameActivity)){
				Preference.setMusic(_gameActivity, false);
				_gameActivity.stopAll();
			}else{
				Preference.setMusic(_gameActivity,true);
				GameActivity.playSound(Sounds.Cover_bg);
			}
			break;
		case Constants.More:
			setGameStateForCover(true);
			MoreHelper.showMoreGames(_gameActivity, AdController.INSTANCE, true);
			_coverActivity.initTouchedState();
			GameActivity.playSound(Sounds.Button);
			GameActivity.stopBackground(Sounds.Cover_bg);
			break;
		default:
			break;
		}		
	}
	
	private void setGameStateForCover(boolean backtocover) {		
		_textures.setBackToCover(backtocover);		
	}

	public void coverTouchedDown(float _x,float _y)
	{
		_coverActivity.touchedDown(_x,_y);
	}

	/**
	 * Resets bonus and game-over state, swaps cover music for game music, resumes the base game
	 * and hides the ad area; callers set _game_mode after calling it.
	 */
	public void startGame(int mode) {
		_first_bonus = true;
		GameActivity.stopBackground(Sounds.Cover_bg);
		GameActivity.playSound(Sounds.Game_bg);
		setAllBombFlag();
		_isGameOver = false;
		_questioner._allBombOver = false;
		_tower.setGameMode(mode);		
		_gameActivity.setCoverFlag(false);
		_gameActivity.setHelpButtonCheck(false);
		_isCover = false;
		resume();	
		_gameActivity.findViewById(R.id.ad_area).setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Clears the cover's touched state before showing it again, so no button stays pressed.
	 */
	public void reSetCoverFlag()
	{
		_coverActivity.initTouchedState();
		_isCover = true;
	}

		
	public int getGameMode() {
		return _game_mode;
	}

	public void setSetGameOverFlag(boolean gameover) {
		_gameOver = gameover;
		
	}

	/**
	 * Resets every per-round flag, the score and the tower, answer and background data; _game_mode
	 * and _isCover are left unchanged.
	 */
	public void initGame() {
		_first_bonus = true;
		_isBeginGame = true;
		_isGameOver = false;
		_isQuestionPassed = false;
		_isRemoveElement = false;
		_isElementBomb = false;
		_gameScore = 0;
		_pauseGame = false;
		_backgroundMove = false;
		_isRetryForHelp=false;
		_beforeBonusGame = false;
		_start_flash_bg = false;
		_alpha = 0.0f;
		Constants.GAME_OVER = false;
		_gameScore = 0;
		_tower.initTower();
		_answer.initAnswer();
		_gameBackground.initData();

	}

	public void setTowerGameMode(int mode) {
		_tower.setGameMode(mode);
		
	}

	/**
	 * Leaves help mode: mode 0 and help off in the questioner and location manager.
	 */
	public void resetHelp() {
		_game_mode = 0;
		_questioner.setHelp(false);
		_locationManager.setHelp(false);
		
	}

	public void setCountForHelp(int count) {
		_help.setCount(count);
		
	}

	public void backToCover() {	
		_gameActivity.backToCover();
		
	}

	public void setHelpButtonCheck(boolean b) {
		_gameActivity.setHelpButtonCheck(b);		
	}
	
	public void setHelpWrong(boolean b) {
		_help.setWrong(b);
		
	}

	public Score getScore() {		
		return _score;
	}

	public Tower getTower() {	
		return _tower;
	}

	public SuspendButton getSuspendButton() {
		return _suspendButton;
	}

	public BitmapSeries geBgRes() {		
		return _gameBackground.getBgRes();
	}
	public int getBgIndex()
	{
		return _gameBackground.getBgResIndex();
	}

	public void setTowerBomb(boolean b) {
		_questioner.setTowerBomb(b);		
	}	
	
	public void setTowerTouched()
	{
		_tower.setTouched();
	}

	public Context getContext() {
		return _gameActivity;
	}

	/**
	 * The mode is set to 0 before restart so that restart takes its non-help branch.
	 */
	public void startGameFromHelp()
	{
		_game_mode = 0;
		restart();
		_tower.setGameMode(_game_mode);
	}

	public void setBeginTime() {
		_beginTime = getGameTime();
		
	}

	public void reSetElements() {
		_questioner.reSetElements();		
	}

	/**
	 * One-shot: the texture set is changed only on the first drawn frame after a bonus was
	 * triggered.
	 */
	private void loadTexturesForBonus(GL10 gl) {

		if(_isLoadBonus)
		{
			_textures.changeTextures(gl);
			_isLoadBonus = false;
		}
		
	}

	public boolean getHelpFlag() {		
		return _game_mode == 3;
	}

	/**
	 * Entering the flash (true) clears the fade state so the animation plays from its frames;
	 * false marks the fade as started and resets the opacity.
	 */
	public void setBeforeBonusGameFlag(boolean b) {
		_beforeBonusGame = b;
		_start_flash_bg = !b;
		_alpha = 0;
	}

	public boolean getBeforeBonusGameFlag() {
		
		return _beforeBonusGame;
	}

	public void setTime() {		
		_tower.setTowerTime();
	}
	
}
