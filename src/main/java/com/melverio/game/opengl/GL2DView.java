/*
 * A GLSurfaceView that acts as its own renderer and draws a main game, a bonus game and a pause
 * overlay from one shared texture set. bindGame stores the games and textures and starts
 * continuous rendering, so it must run before any frame is drawn. onSurfaceCreated sets fixed GL
 * state and creates the textures. Each onDrawFrame then either shows the loading screen or draws
 * the active game. UI-side calls flip the pause and bonus flags, and setChangeFlag requests a
 * texture swap that the next frame applies on the render thread.
 */
package com.melverio.game.opengl;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.melverio.game.mathmagic.game.BonusGame;
import com.melverio.game.mathmagic.game.GameState;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GL2DView extends GLSurfaceView implements GLSurfaceView.Renderer {

	private AbstractGLTextures _textures;

	private AbstractGame _game;
	private AbstractGame _pauseGame;
	private AbstractGame _bonusGame;

	/**
	 * Starts true, and only onDrawFrame clears it, once loading has finished; nothing here sets it
	 * back.
	 */
	private boolean _inLoadingProcess = true;
	private boolean _isPaused = false;
	private boolean _isBonus = false; 
	/**
	 * onDrawFrame consumes this with getAndSet(false), so several requests raised before one frame
	 * still cause a single texture change.
	 */
	private volatile AtomicBoolean _isSceneChanged = new AtomicBoolean(false);

	private float _displayHeight;
	private float _displayWidth;

	public GL2DView(Context context) {
		super(context);
		// The context must be an Activity. onDrawFrame uses the display's height and width as the
		// vertical and horizontal extents of the orthographic view.
		_displayHeight = ((Activity) context).getWindowManager().getDefaultDisplay()
				.getHeight();
		_displayWidth = ((Activity) context).getWindowManager().getDefaultDisplay()
				.getWidth();
	}

	public GL2DView(Context context, AttributeSet attrs) {
		super(context, attrs);
		_displayHeight = ((Activity) context).getWindowManager().getDefaultDisplay()
				.getHeight();
		_displayWidth = ((Activity) context).getWindowManager().getDefaultDisplay()
				.getWidth();
	}

	public void bindGame(AbstractGame game, AbstractGame pausegame, BonusGame bonusGame,
			AbstractGLTextures textures) {
		_game = game;
		_pauseGame = pausegame;
		_bonusGame = bonusGame;
		_textures = textures;
		// GLSurfaceView allows setRenderer only once per view, so calling bindGame a second time
		// would fail.
		setRenderer(this);
		setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
	}

	@Override
	public void onDrawFrame(GL10 gl) {

		gl.glClearDepthf(1.0f);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		// With projection left as identity and the ortho applied to modelview, one unit maps to
		// one display pixel, with the origin at the bottom-left.
		gl.glOrthof(0.0f, _displayWidth, 0.0f, _displayHeight, -1.0f, 1.0f);

		// Loading mode stays active while the game's anim flag is set or loading has not
		// completed.
		boolean readyForGame = !_game.getAnimFlag()
				&& !_inLoadingProcess;
		if (!readyForGame) {// loading mode

			_textures.loadingRes(gl);
			if (_game.getFlagForLock()) {
				// draw nothing, just keep the screen black;
			} else {
				_game.drawLoading(gl); // To draw loading texts.

				// Runs on every loading frame until isLoadedEverything reports true.
				_textures.loadInBackground(gl, 8);
				if (_textures.isLoadedEverything()) {
					if (_game.couldStartGame()) {
						// Both conditions are required; if textures are loaded but couldStartGame
						// is false, frames keep going through the loading branch.
						_inLoadingProcess = false;
					}
				}
			}

		} else {

			if (!_inLoadingProcess) {

				boolean ready = _game.couldStartGame();
				if (ready) {

					// The swap happens before drawing, so this frame already uses the new
					// textures.
					if (_isSceneChanged.getAndSet(false)) {

						changeTextures(gl);
					}
					if (_isBonus == false)
						_game.drawFrame(gl);
					else
						_bonusGame.drawFrame(gl);
					// The pause game is drawn last so it blends on top of whichever game was
					// drawn.
					if (_isPaused)
						_pauseGame.drawFrame(gl); // PAUSE.
				}
			}
		}
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		gl.glViewport(0, 0, width, height);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {

		gl.glClearDepthf(1.0f);
		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glEnable(GL10.GL_BLEND);
		// A source factor of GL_ONE gives correct blending only for premultiplied-alpha images.
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glDepthFunc(GL10.GL_LEQUAL);
		gl.glShadeModel(GL10.GL_SMOOTH);
		gl.glClearColor(0, 0, 0, 0);
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);

		gl.glEnable(GL10.GL_POINT_SMOOTH);
		gl.glHint(GL10.GL_POINT_SMOOTH_HINT, GL10.GL_NICEST);

		gl.glEnable(GL10.GL_TEXTURE_2D);

		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		// Runs on every surface creation because a new GL context discards earlier textures.
		_textures.initTextures(getResources(), gl);
		if (_textures.isBackToCover()){
			changeTexturesForCover(gl);
		}
	}

	private void changeTexturesForCover(GL10 gl) {
		_textures.changeTexturesForCover(gl);
	}

	private void changeTextures(GL10 gl) {
		_textures.changeTextures(gl);
	}

	public void startPauseGame(boolean pause) {
		_isPaused = pause;
	}

	public void startBonusGame(boolean bonus) {
		_isBonus = bonus;
	}

	/**
	 * The target state is stored before the flag is raised, so a frame that sees the flag finds
	 * the target already recorded.
	 */
	public void setChangeFlag(boolean change, GameState gameState, boolean bonus, int gameMode) {
		_textures.setChangeFor(gameState, bonus, gameMode);
		_isSceneChanged.set(change);
	}

}
