/*
 * Hosts the game screen. It sizes the play area from the display and builds a Game, a PauseGame
 * and a BonusGame on one shared GLTextures set, then binds all three to a single GL2DView. Touches
 * go through a chain of flags, checked in order: game over, loading, pause, bonus round or element
 * explosion, cover, and finally normal play. _forPause records whether the main game or the bonus
 * round is live, so pause, resume and Back act on the right object. The Handler, which is handed
 * to the game objects, reacts to game-over, suspend and cover messages. Sound goes through a
 * static SoundManager behind playSound and stopBackground.
 */
package com.melverio.game.mathmagic.game;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.melverio.api.promptclient.more.MoreHelper;
import com.melverio.api.promptclient.prompt.PromptUtil;
import com.melverio.api.promptclient.util.ShareFileUtil;
import com.melverio.api.promptclient.util.ShareMsgType;
import com.melverio.api.promptclient.util.ShareUtil;
import com.melverio.api.scoreclient.ui.HighScoresHelper;
import com.melverio.api.scoreclient.ui.OnSubmitListener;
import com.melverio.api.scoreclient.ui.ScoreClientManagerSingleton;
import com.melverio.api.scoreclient.ui.Theme;
import com.melverio.api.scoreclient.widget.UsernameEdit;
import com.melverio.game.global.GlobalSession;
import com.melverio.game.mathmagic.R;
import com.melverio.game.mathmagic.global.Constants;
import com.melverio.game.mathmagic.global.GlobalInfoImpl;
import com.melverio.game.mathmagic.global.Preference;
import com.melverio.game.mathmagic.global.Sounds;
import com.melverio.game.mathmagic.layout.GameLayout;
import com.melverio.game.opengl.BitmapSeries;
import com.melverio.game.opengl.GL2DView;
import com.melverio.game.sound.SoundFactory;
import com.melverio.game.sound.SoundManager;
import com.melverio.game.sound.SoundType;
import com.melverio.game.util.CustomizeFontMgr;

public class GameActivity extends Activity implements OnSubmitListener{
	
	/**
	 * Application context kept statically so the static playSound can read the sound preference;
	 * it is set in onCreate only after session init succeeds.
	 */
	private static Context _context;
	
	/**
	 * Shared by all instances; while it is null, playSound and stopBackground do nothing.
	 */
	private static SoundManager _soundManager;
	
	private GL2DView _glView;
	
	private Game _game;
	
	/**
	 * True while the pause screen is up; touches then go only to _pauseGame.
	 */
	private boolean _gamePause = false;
	
	private boolean _isCover = false;
	
	/**
	 * Set by showGameOver; while it is true, touches are swallowed and Back returns to the cover.
	 */
	private boolean _gameOver = false;
	
	private View _gameOverView;
	
	private View _adView;
	
	private TextView scoreView;
	
	private ImageView _retry;
	
	private ImageView _more;
	
	private ImageView _rock;
	
	private ImageView _score;
	
	private ImageView _over_share;
	
	private CustomizeFontMgr _font;
	
	private float _density;
	
	private UsernameEdit _usernameEdit;
	
	private float _text_size;
	
	private GLTextures _textures;
	
	private PauseGame _pauseGame;
	
	private BonusGame _bonusGame;
	
	/**
	 * When true, touches in normal play are also passed to Game.checkForHelp; restartCheck clears
	 * it.
	 */
	private boolean _button_check = false;
	
	/**
	 * Starts true and is cleared here only by setCoverFlag(true); while it is set, touches and
	 * Back are ignored and onPause only sets the lock pause.
	 */
	private boolean _isLoading = true;
	
	/**
	 * Dispatches on msg.what; any unknown id is ignored.
	 */
	private Handler _handler = new Handler(){

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case R.id.msg_game_over:
				
				showGameOver();
				// Game-over prompt with the score as text, the mode description from
				// GameApplication and an image taken from the assets.
				PromptUtil.show(GameActivity.this, 
						true, 
						ShareMsgType.Score, 
						_game.getGameScore() +"", 
						GameApplication.getModeDesc(_game.getGameMode()), 
						ShareFileUtil.getShareFileFromAsset(GameActivity.this, "for_share.jpg"));
				break;
			case R.id.msg_game_suspend:
				
				// Both background tracks are stopped because either mode may be active; _forPause
				// then picks which game object to freeze.
				stopBackground(Sounds.Bonus_bg);
				stopBackground(Sounds.Game_bg);
				
				if(_forPause)
				{
					_game.pause();
					_game._pauseGame = true;
				}
				else
				{
					_bonusGame.pause();
					_bonusGame._pauseGame = true;
				}
				
				_gamePause = true;
				
				// Pause-menu touch state is reset before startPauseGame(true), the same order used
				// in onPause and onKeyDown.
				_pauseGame.initTouchedState();
				
				_glView.startPauseGame(true);
				
				GameActivity.playSound(Sounds.Pause);
				break;
			case R.id.msg_cover_share:
				
				// Shows the ad area; onResume hides it again whenever the cover is not showing.
				_adView.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}
	};
	
	//=================for GAMEACTIVITY===================
	private boolean _startBonusGame = false;
	
	/**
	 * Copies the current main score into the bonus game and points _forPause back at the main
	 * game. With true it only sets the main game's begin time and before-bonus flag, and
	 * beginBonusGame does the actual switch. With false it restores the main time and elements,
	 * pauses the bonus game, resumes the main game and its music, and tells the view to stop bonus
	 * drawing.
	 */
	public void startBonusGame(boolean startBonus)
	{
		_startBonusGame = startBonus;
		
		_bonusGame.setGameScore(getGameScore(), true);
		
		_forPause = true;
		
		if(_startBonusGame)
		{
			_game.setBeginTime();
			
			_game.setBeforeBonusGameFlag(true);
		}
		else
		{
			_game.setTime();
			
			_game.reSetElements();
			
			stopBackground(Sounds.Bonus_bg);
			
			_bonusGame.pause();
			_bonusGame._pauseGame = true;
			
			_game.resume();
			_game._pauseGame = false;
			
			playSound(Sounds.Game_bg);
			_glView.startBonusGame(false);
			
			_game.setBeforeBonusGameFlag(false);
		}
	}
	
	 /**
	  * Second step after startBonusGame(true): resets and resumes the bonus game, swaps the music,
	  * sets _forPause false so that pause and Back act on the bonus round, and then pauses the
	  * main game.
	  */
	 public void beginBonusGame()
	 {
		 _bonusGame.reSetData();
		 _bonusGame.resume();
		 _bonusGame._pauseGame = false;
		 _glView.startBonusGame(true);
		 stopBackground(Sounds.Game_bg);
		 
		 playSound(Sounds.Bonus_bg);
		 
		 _forPause = false;
		 
		 _game.pause();
	 }
	 
	 
	@Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
    	final Window win = getWindow();

		// If the shared session fails to initialise, the activity stops here with no content view,
		// sounds or game objects, and _glView stays null.
		boolean init = GlobalSession.init(this, GlobalInfoImpl.INSTANCE);
		
		if(!init){
			return;
		}
		
		_context = getApplicationContext();
		
		// The density is used by initGameOver to size the username and score text.
		Display display = win.getWindowManager().getDefaultDisplay(); 
		DisplayMetrics displayMetrics = new DisplayMetrics(); 
		display.getMetrics(displayMetrics);
		_density = displayMetrics.density;
		
		// Fills the screen values in Constants before any view or game object is created.
		initGameArea(this);
        
        GameLayout gameLayout = new GameLayout(this);
        View contentView = gameLayout.gen();
        
        setContentView(contentView);
        
		// Needs the content view already set, because it looks up R.id.game_holder.
		initGameContentImpl();
		
		initGameOver();
		
		_adView = findViewById(R.id.ad_area);
		_adView.setVisibility(View.GONE);
		
		_soundManager = SoundFactory.getInstance(this, Sounds.ALL_SOUNDS);
		
		// The hardware volume keys then adjust the music stream while this activity is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		AdController.loadAd(this);
		
		ScoreClientManagerSingleton.get().setTheme(new Theme(Color.rgb(108, 147, 217), 0xff0000ff));
    }
    
    /**
     * Treats the shorter screen side as the width and the longer side as the height in any
     * orientation, then scales from the designed size. For example, a 1280x720 landscape reading
     * gives width 720 and height 1280. scale_w is 720 divided by the designed width, and that same
     * scale sets the logical height to 1280 / scale.
     */
    private void initGameArea(Activity parent) {
    	/*
		 * 初期化各种大小
		 */
		DisplayMetrics metric = new DisplayMetrics();
		parent.getWindowManager().getDefaultDisplay().getMetrics(metric);
		// metric
		if (metric.widthPixels > metric.heightPixels) {
			Constants.SCREEN_REAL_WIDTH = metric.heightPixels;
			Constants.SCREEN_REAL_HEIGHT = metric.widthPixels;
		} else {
			Constants.SCREEN_REAL_WIDTH = metric.widthPixels;
			Constants.SCREEN_REAL_HEIGHT = metric.heightPixels;
		}

		// 计算游戏逻辑尺寸
		float logic_w = Constants.DESIGNED_SCREEN_WIDTH;
		float logic_h = Constants.DESIGNED_SCREEN_HEIGHT;

		// 计算显示比率
		float scale_w = Constants.SCREEN_REAL_WIDTH / logic_w;
		float scale_h = Constants.SCREEN_REAL_HEIGHT / logic_h;
		Constants.SCREEN_SCALE_W = scale_w;
		Constants.SCREEN_SCALE_H = scale_h;

		// The width scale is used as the single scale, so the logical width stays at the design
		// width and the logical height follows the screen's aspect ratio.
		Constants.SCREEN_SCALE = Constants.SCREEN_SCALE_W;

		Constants.GAME_LOGIC_WIDTH = Constants.DESIGNED_SCREEN_WIDTH;
		Constants.GAME_LOGIC_HEIGHT = Constants.SCREEN_REAL_HEIGHT / Constants.SCREEN_SCALE;

		// 计算游戏区域，左上右下
		Constants.GAME_AREA_LEFT = 0;
		Constants.GAME_AREA_RIGHT = Constants.SCREEN_REAL_WIDTH * 0;
		Constants.GAME_AREA_BOTTOM = Constants.SCREEN_REAL_HEIGHT;
		Constants.GAME_AREA_TOP = Constants.GAME_AREA_BOTTOM;

		// The cell width divides the long side by GAME_ROW, and the cell height divides the short
		// side by GAME_COLUMN.
		Constants.MAP_PIX_W = Constants.SCREEN_REAL_HEIGHT / Constants.GAME_ROW;
		Constants.MAP_PIX_H = Constants.SCREEN_REAL_WIDTH / Constants.GAME_COLUMN;
	}
	
	/**
	 * Adds the GL view to the holder and binds the three game objects and the textures to it; the
	 * touch listener set here is the only input path for play.
	 */
	private void initGameViewImpl() {
		ViewGroup glHolder = (ViewGroup) findViewById(R.id.game_holder);
		/**
		 * 增加渲染View
		 */
		_glView = new GL2DView(this);
		glHolder.addView(_glView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));

		/**
		 * 配置Game及渲染器
		 */
		_glView.bindGame(_game, _pauseGame, _bonusGame, _textures);
		/**
		 * 增加触屏事件，做出响应
		 */
		_glView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				// During game over the overlay buttons take input, so touches on the GL view are
				// consumed and dropped.
				if(_gameOver){
					return true;
				}
				
				float _x = event.getX();
				
				// Y is flipped against the short screen side so it counts from the far edge; for
				// example, y=100 on a screen whose short side is 720 becomes 620.
				float _y = Constants.SCREEN_REAL_WIDTH - event.getY();
				
				if(_isLoading)
				{
					return true;
				}
				
				// In the pause menu, DOWN and MOVE only update the touched position; the action is
				// chosen on UP or CANCEL.
				if(_gamePause)
				{
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						_pauseGame.touchedDown(_x, _y);
						break;

					case MotionEvent.ACTION_MOVE:
						_pauseGame.touchedDown(_x, _y);
						break;
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						changeGameState(_x,  _y);
						break;
						
					}
					return true;
				}
				
				//当Game在执行按下元素的动画时，不接受触屏事件
				if(_game._isElementBomb||_startBonusGame){
					
					// The bonus round takes precedence over the explosion check; only new presses
					// of the first or second pointer are forwarded, and moves and releases are
					// consumed.
					if(_startBonusGame)
					{
						switch (event.getAction()) {
						
				            case MotionEvent.ACTION_POINTER_2_DOWN: {
		                       // The second pointer is read at index 1 and flipped the same way as
		                       // the first.
		                       float nx = event.getX(1);
		                       float ny = Constants.SCREEN_REAL_WIDTH - event.getY(1);
		                       _bonusGame.setTouchLocation(nx, ny);
		                       break;
				            }
				            case MotionEvent.ACTION_DOWN:
		                       _bonusGame.setTouchLocation(_x, _y);
		                       break;

						}
						
						return true;
					}
					else
					{
						// Returning false leaves the event unconsumed, so the view's own touch
						// handling runs.
						return false;
					}
				}
				
				//在封面中
				if(_isCover){
					// On the cover, DOWN and MOVE track the finger, and UP or CANCEL checks what
					// was released on.
					switch (event.getAction()) {
					
					case MotionEvent.ACTION_MOVE:
						_game.coverTouchedDown(_x, _y);
						break;
					case MotionEvent.ACTION_DOWN:
						_game.coverTouchedDown(_x, _y);
						break;
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						_game.checkCoverTouchedUp(_x, _y);
						break;
					
					}
					return true;
				} else {
					
					switch (event.getAction()) {
					
					// second pointer: take its coordinates, then handle like a first touch
					case MotionEvent.ACTION_POINTER_2_DOWN:
						_x = event.getX(1);
						_y = Constants.SCREEN_REAL_WIDTH - event.getY(1);
					case MotionEvent.ACTION_DOWN:
	                 	_game.setTouchLocation(_x, _y);
	                   break;
						
					}
					// Help checking sees every action type, with the second pointer's coordinates
					// when a second finger went down.
					if(_button_check)
					{
						_game.checkForHelp(event.getAction(), _x, _y);
					}
					
					return true;
				}
			}
		});

	}
	
	/**
	 * All three checks run on every release, back-to-game first; each one loads the touch location
	 * into _pauseGame and acts only if its flag is set.
	 */
	protected void changeGameState(float _x, float _y) {
		
		backToGameCheck(_x, _y);
		restartCheck(_x, _y);
		backToCoverCheck(_x, _y);
	}

	/**
	 * Restarting from pause clears help checking, tells the view, and restarts and resumes the
	 * main game; startBonusGame(false) then leaves any bonus round, and the bonus data is reset.
	 */
	protected void restartCheck(float _x, float _y) {
		_pauseGame.setTouchLocation(_x, _y);
		if(_pauseGame.getFlagRestart()){
			
			setHelpButtonCheck(false);
			
			setGameSate(true, GameState.Restart, _game.getGameMode());
			
			_game.restart();
			_game._pauseGame = false;
			_glView.startPauseGame(false);
			
			_gamePause = false;
			_game.resume();
			
			playSound(Sounds.Button);
			
			startBonusGame(false);
			_bonusGame.reSetData();
			playSound(Sounds.Game_bg);
			 
		}
		
	}
	
	protected void backToCoverCheck(float _x, float _y) {
		
		_pauseGame.setTouchLocation(_x, _y);
		if(_pauseGame.getFlagBackToCover()){
			backToCover();
			
			playSound(Sounds.Button);
		}
		
	}
	
	/**
	 * Goes from pause to the cover. setCoverFlag(true) ends loading and posts the message that
	 * shows the ad area. The game is unpaused, its help is reset and it is restarted, and any
	 * bonus round is ended.
	 */
	public void backToCover() {
		
		setCoverFlag(true);
		_isCover = true;
		
		setGameSate(true, GameState.Cover, _game.getGameMode());
		
		_game.reSetCoverFlag();
		
		_game._pauseGame = false;
		_glView.startPauseGame(false);
		_game.resume();
		 _gamePause = false;
		 
		 _game.resetHelp();
		 _game.restart();
		 startBonusGame(false);
		 _bonusGame.reSetData();
		 playSound(Sounds.Cover_bg);
		 // Stops the game track that startBonusGame(false) has just started, so only the cover
		 // music is left.
		 stopBackground(Sounds.Game_bg);
		 
	}
	
	/**
	 * If _forPause is false, the bonus round was live when paused, so the bonus game and its music
	 * resume; otherwise the main game resumes.
	 */
	protected void backToGameCheck(float _x, float _y) {
		
		_pauseGame.setTouchLocation(_x, _y);
		if(_pauseGame.getFlagBcakToGame()){
			
			playSound(Sounds.Pause_Back);
			
			_glView.startPauseGame(false);
			 _gamePause = false;
			 
			 if(!_forPause)
			 {
				 _bonusGame.resume();
				 _bonusGame._pauseGame = false;
				 playSound(Sounds.Bonus_bg);
			 }
			 else
			 {
				 _game.resume();
				 _game._pauseGame = false;
				 playSound(Sounds.Game_bg);
			 }
			 
		}
		
	}
	
    /**
	 * 初始化Content渲染内容
	 */
	private void initGameContentImpl() {
		// One texture set is shared by all three game objects; the GL view is made last because
		// initGameViewImpl binds them.
		_textures = new GLTextures();
		_game = new Game(this, _textures, _handler, this);
		_pauseGame = new PauseGame(this, _textures, _handler);
		_bonusGame = new BonusGame(this, _textures, _handler, this);
		_game.setStartGameAuto(true);
		_pauseGame.setStartGameAuto(true);
		_bonusGame.setStartGameAuto(true);
		initGameViewImpl();
	}
	
	/**
	 * Hides the ad area unless the cover is showing, but shows it again on the game-over overlay.
	 * The view is then told what to draw: the cover, or back-to-game once loading is over. During
	 * loading no state is sent.
	 */
	@Override
	protected void onResume() {
		if(!_isCover){
			_adView.setVisibility(View.GONE);
		}
		
		if(_gameOver){
			_adView.setVisibility(View.VISIBLE);
		}
		super.onResume();
		
		/**
		 * activity onResume时激活GL2DView
		 */
		if(_glView!=null){
			if(_isCover){
				setGameSate(true, GameState.Cover, _game.getGameMode());
			}else if(!_isLoading){
				setGameSate(true, GameState.BackToGame, _game.getGameMode());
			}
			_glView.onResume();
		}
	}

	@Override
	protected void onPause(){
    	super.onPause();
    	
    	stopBackground(Sounds.Bonus_bg);
    	stopBackground(Sounds.Game_bg);
    	stopBackground(Sounds.Cover_bg);
    	
    	// Mid-game, meaning not on the cover and not while Constants.GAME_OVER is set, leaving the
    	// activity brings up the pause menu. During loading it only sets the lock pause.
    	if(!Constants.GAME_OVER && !_isCover)
    	{
    		if(_isLoading)
        	{
        		// onWindowFocusChanged clears this flag when focus returns.
        		_game.setPauseForLock(true);
        	}
    		else
    		{
    			// Both game objects are paused because either one may be running.
    			_bonusGame.pause();
        		_bonusGame._pauseGame = true;
    			
    			_game.pause();
    			_game._pauseGame = true;
    			
    			_gamePause = true;
    			
    			_pauseGame.initTouchedState();
    			
    			_glView.startPauseGame(true);
    		}   
    	}
    	
    	if(_glView!=null){
			_glView.onPause();
		} 
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Back is always consumed. It is ignored while loading, finishes the activity from the
		// cover, goes to the cover from game over, and otherwise opens the pause screen for
		// whichever game _forPause names. Other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			
			if(_isLoading)
			{
				return true;
			}
			
			if(_isCover)
			{
				stopBackground(Sounds.Cover_bg);
				finish();
			}
			else if(_gameOver)
			{
				setGameSate(true, GameState.Cover, _game.getGameMode());
				showCover();
			}
			else
			{
				playSound(Sounds.Pause);
				
				if(!_forPause)
				{
					stopBackground(Sounds.Bonus_bg);
					_bonusGame.pause();
					_bonusGame._pauseGame = true;
				}
				else
				{
					
					stopBackground(Sounds.Game_bg);
					_game.pause();
					_game._pauseGame = true;
				}
				
				_pauseGame.initTouchedState();
				
				_gamePause = true;
				
				_glView.startPauseGame(true);
			}
			
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Leaves the game-over overlay for the cover: it hides the overlay, clears the pause and
	 * game-over state, sets the cover flag (which posts the ad message) and restarts the game
	 * behind the cover.
	 */
	private void showCover() {
		_game._pauseGame = false;
		_gamePause = false;
		_glView.startPauseGame(false);
		
		playSound(Sounds.Cover_bg);
		
		_gameOverView.setVisibility(View.GONE);
		_isCover = true;
		_gameOver = false;
		_game.reSetCoverFlag();
		setCoverFlag(true);
		_game.setSetGameOverFlag(false);
		_game.restart();
	}
	
	/**
	 * Retry path from the overlay; it is called with the mode just played.
	 */
	private void startGame(int game_mode){
		
		_gameOverView.setVisibility(View.GONE);
		_gameOver = false;
		
		_game.setSetGameOverFlag(false);
		_game.startGame(game_mode);
		_game.restart();
		_game.resume();
	}
	
	@Override
	public void OnSubmit(String username) {
		// Called back from the score client; a null name leaves the field unchanged.
		if(username!=null){
			_usernameEdit.changeUserName(username);
		}
	}
	/**
	 * Id of the name-entry dialog built in onCreateDialog; other ids fall back to the default
	 * handling.
	 */
	private final static int DIALOG_INPUT_NAME = 1111;
	@Override
	protected Dialog onCreateDialog(int id)
	{
		switch (id)
		{
			case DIALOG_INPUT_NAME:
				return HighScoresHelper.createInputNameDialog(this);
		}
		return super.onCreateDialog(id);
	}
	
	/**
	 * Stops the game music, shows the overlay and the ad area, stores the score under the current
	 * mode through the username field, and then drops any pause state.
	 */
	protected void showGameOver(){
		
		stopBackground(Sounds.Game_bg);
		_game.setAllBombFlag();
		int _game_mode = _game.getGameMode();
		int _game_score = _game.getGameScore();
		_gameOverView.setVisibility(View.VISIBLE);
		_adView.setVisibility(View.VISIBLE);
		
		_gameOver = true;
		
		_game.setSetGameOverFlag(true);
		
		scoreView.setText(_game_score+"", null);
		_usernameEdit.saveScore(_game_score, _game_mode);
		
		_game._pauseGame = false;
		_gamePause = false;
		_glView.startPauseGame(false);
	}
	
	public void setHelpButtonCheck(boolean state){
		_button_check = state;
	}
	
	private void initGameOver() {
    	
    	_gameOverView = this.findViewById(R.id.game_over);
    	_gameOverView.setVisibility(View.GONE);
    	
    	_retry = (ImageView) this.findViewById(R.id.retry);
    	_retry.setOnClickListener(_onClick);
    	_more = (ImageView) this.findViewById(R.id.more);
    	_more.setOnClickListener(_onClick);
    	_rock = (ImageView) this.findViewById(R.id.rock);
    	_rock.setOnClickListener(_onClick);
    	_score = (ImageView) this.findViewById(R.id.score);
    	_score.setOnClickListener(_onClick);
    	_over_share = (ImageView) this.findViewById(R.id.over_share);
    	_over_share.setOnClickListener(_onClick);
    	
    	_font = new CustomizeFontMgr();
    	_font.init(getApplicationContext(), "BAUHS93.TTF");
    	
    	UsernameEdit.setInputHint("Tap to input");
    	_usernameEdit = (UsernameEdit) this.findViewById(R.id.username_edit);
    	_font.setFont(_usernameEdit);
    	_usernameEdit.showHint(true);
    	// The text size comes from the field's layout height in pixels, scaled by density; for
    	// example, 78 px at density 1.5 gives 78 / (1.5 * 1.3) = 40, which setTextSize takes as
    	// scaled pixels.
    	int _height = _usernameEdit.getLayoutParams().height;
    	_text_size = _height/ (_density * 1.3f);
    	_usernameEdit.setTextSize(_text_size);
    	
    	scoreView = (TextView) this.findViewById(R.id.score_value);
    	_font.setFont(scoreView);
    	
    	scoreView.setTextSize(_text_size);
    	
    }
	
	/**
	 * One listener serves all five overlay buttons and dispatches on the view id.
	 */
	private View.OnClickListener _onClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View view) {
			
			switch (view.getId()) {
			case R.id.retry:
				startGame(_game.getGameMode());
				break;
			case R.id.more:
				MoreHelper.showMoreGames(GameActivity.this,
							AdController.INSTANCE, true);
				break;
			case R.id.rock:
				// Submits the current score for the current mode, with this activity passed as the
				// OnSubmitListener.
				HighScoresHelper.submitHighScore(GameActivity.this, null, _game.getGameMode(), _game.getGameScore(), GameActivity.this);
				
				break;
			case R.id.score:
				HighScoresHelper.showHighScores(GameActivity.this, null, _game.getGameMode(),
		              true);
				
				break;
			case R.id.over_share:
				ShareUtil.share(GameActivity.this, ""+_game.getGameScore(), ShareFileUtil.getShareFileFromAsset(GameActivity.this, "for_share.jpg"));
				
				break;
			}
		}
	};

	public boolean getHelpFlag(){
		return _game.getHelpFlag();
	}
	
	/**
	 * Plays only when the manager exists and the sound-effect preference is on; background tracks
	 * are started through here too.
	 */
	public static void playSound(SoundType soundType){
		if(_soundManager!=null &&
				Preference.isSoundEffortEnable(_context)){
			_soundManager.playSound(soundType);
		}
	}
	
	/**
	 * Unlike playSound, stopping does not check the preference.
	 */
	public static void stopBackground(SoundType soundType){
		if(_soundManager!=null){
			_soundManager.stopBackground(soundType);
		}
	}

	public int getGameScore(){
		return _game.getGameScore();
	}

	/**
	 * Entering the cover ends the loading phase and posts msg_cover_share so the handler shows the
	 * ad area; clearing the flag does neither.
	 */
	public void setCoverFlag(boolean coverflag){
		_isCover = coverflag;
		if (_isCover){
			_isLoading = false;
			_handler.sendMessage(_handler.obtainMessage(R.id.msg_cover_share, null));
		}
	}
	
	public void setGameScore(int addscore){
		_game.setGameScore(addscore, true);
	}

	public BitmapSeries getBgRes() {
		return _game.geBgRes();
	}

	public int getBgIndex() {
		return _game.getBgIndex();
	}
	
	public void stopAll() {
		_soundManager.stopAll();
	}
	
	/**
	 * Every state change sent to the view also carries the current bonus flag.
	 */
	public void setGameSate(boolean changeFlag, GameState _gameState, int mode)
	{
		_glView.setChangeFlag(changeFlag, _gameState, _startBonusGame, mode);
	}

	/**
	 * True when the main game is live; false during a bonus round after beginBonusGame. It decides
	 * which object pause, resume and Back act on.
	 */
	private boolean _forPause = true;
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// Regaining focus clears the lock pause set in onPause and restarts the cover music;
		// losing focus stops the bonus and cover tracks but not the game track.
		if (hasFocus) {
			_game.setPauseForLock(false);;
			
			if(_isCover)
			{
				playSound(Sounds.Cover_bg);
			}
		} else {
			stopBackground(Sounds.Bonus_bg);
			stopBackground(Sounds.Cover_bg);
		}
	}
}
