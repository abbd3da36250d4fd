/*
 * Keeps the game clock and pause state and calls the subclass frame update. updateFrame starts the
 * clock at zero on its first call. After that, each call adds the wall-clock time since the
 * previous mark and then runs updateFrameImpl, unless the game is paused. resume moves the mark to
 * the present, so time spent paused is never added to game time.
 */
package com.melverio.game.opengl;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;

import javax.microedition.khronos.opengles.GL10;

public abstract class AbstractGame {

    private boolean _isGameStarted = false;
    private boolean _pause = false;

    protected Resources _res;
    protected Handler _handler;

    private boolean _isAutoStartGame;
    private boolean _startGameByUser;

    private long _lastGameTime;
    private long _totalGameTime;
    private long _prevMark;
	private boolean _isGamePaused;

    public AbstractGame(Context context, AbstractGLTextures glres, Handler handler) {
        _res = context.getResources();
        _handler = handler;
    }

    public synchronized void updateFrame() {
		if (!_isGameStarted) {
			_prevMark = System.currentTimeMillis();
			_totalGameTime = 0;
			_isGameStarted = true;
		}

		// While paused, neither the clock nor updateFrameImpl advances, and the last span stays at
		// its value from before the pause.
		if (_isGamePaused) {
			return;
		}

		_lastGameTime = _totalGameTime;
		long now = System.currentTimeMillis();
		// For example, with a total of 10 s, a pause, and resume 5 s later, the mark is at the
		// resume time, so the next update adds only the milliseconds since resume.
		long span = now - _prevMark;
		_totalGameTime += span;
		_prevMark = now;

		updateFrameImpl();
	}

    protected abstract void updateFrameImpl();

    public abstract void drawFrame(GL10 gl);

    public abstract void drawLoading(GL10 gl);

    public abstract boolean getAnimFlag();


    public synchronized void pause() {
		_isGamePaused = true;
	}

    public synchronized void resume() {
        _isGamePaused = false;
        _prevMark = System.currentTimeMillis();
    }

    public synchronized boolean isPaused() {
        return _isGamePaused;
    }

    public long getGameTime() {
        return _totalGameTime < 0 ? 0 : _totalGameTime;
    }

    public long getLastSpanTime() {
        // Time added by the most recent updateFrame, clamped to 0.
        long span = _totalGameTime - _lastGameTime;
        return span < 0 ? 0 : span;
    }

    public void setStartGameAuto(boolean isAuto) {
        _isAutoStartGame = isAuto;
    }

    /**
     * True if auto start is set or the user has started the game. Once set, the user flag is never
     * cleared here.
     */
    public boolean couldStartGame() {
        return _isAutoStartGame || _startGameByUser;
    }

    public void startGameByUser() {
        _startGameByUser = true;
    }
    
    public boolean isAutoStartGame() {
    	return _isAutoStartGame;
    }

	/**
	 * This flag is separate from the pause state and is not consulted by updateFrame.
	 */
	public boolean getFlagForLock() {
		
		return _pause;
	}
    
    public void setPauseForLock(boolean flag){
    	_pause=flag;
    }
}
