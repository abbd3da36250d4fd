/*
 * Plays a timed loading animation in which each 800 ms after the first draw advances one index, up
 * to the last of nine ids, with the loading sound played whenever the index changes. draw must run
 * every frame: it advances the timer, sets the clear colour and renders every frame before the
 * current index at fixed screen positions. getAnimFlag stays true until draw sees the final index,
 * which tells the caller the animation has ended.
 */
package com.melverio.game.mathmagic.sprite;

import com.melverio.game.mathmagic.game.GLTextures;
import com.melverio.game.mathmagic.game.Game;
import com.melverio.game.mathmagic.game.GameActivity;
import com.melverio.game.mathmagic.global.Constants;
import com.melverio.game.mathmagic.global.Sounds;
import com.melverio.game.opengl.BitmapSeries;
import com.melverio.game.opengl.BitmapSeriesDiff;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.util.AlignType;

import javax.microedition.khronos.opengles.GL10;

public class Loading {

	private int _idLenght;

	private boolean _isBeginAnim = true;
	private BitmapSeries _loadingSeries;

	/**
	 * Indices 7 and 8 both use LOADING_O, and index 8 is the final, held state.
	 */
	private static final int[] LOADING_IDS = { GLTextures.LOADING_01, GLTextures.LOADING_02,
			GLTextures.LOADING_03, GLTextures.LOADING_04, GLTextures.LOADING_05,
			GLTextures.LOADING_06, GLTextures.LOADING_07, GLTextures.LOADING_O,
			GLTextures.LOADING_O };

	private int _loading_index;

	private float _first_loading_offset_x; // 起点
	private float _first_loading_offset_y; // 起点
	private float _loading_offset_bottom; // 底部

	private float _third_loading_offset_x; // 起点
	private float _fourth_loading_offset_x; // 起点
	private float _fifth_loading_offset_x; // 起点

	public Loading(Game game, GLTextures textures) {

		_loadingSeries = new BitmapSeriesDiff(textures, LOADING_IDS, ScaleType.KeepRatio, AlignType.Left, AlignType.Bottom);

		// Source offsets are scaled to the screen, with x taken from SCREEN_SCALE_H and y from
		// SCREEN_SCALE_W.
		_first_loading_offset_x = 23 * Constants.SCREEN_SCALE_H;
		_first_loading_offset_y = 200 * Constants.SCREEN_SCALE_W;

		_loading_offset_bottom = Constants.SCREEN_REAL_WIDTH / 24;

		_third_loading_offset_x = _first_loading_offset_x + Constants.SCREEN_REAL_HEIGHT / 4;

		_fourth_loading_offset_x = Constants.SCREEN_REAL_HEIGHT / 1.7f;

		_fifth_loading_offset_x = Constants.SCREEN_REAL_HEIGHT / 2.6f;

		_idLenght = LOADING_IDS.length;

	}

	public void draw(GL10 gl) {
		update();

		gl.glClearColor(0.1f, 0.0549f, 0.02353f, 1.0f);

		drawAnim(gl);

		// Checked after drawing, so the last index is drawn once before the flag clears; it is
		// reached at 8 × 800 = 6400 ms.
		if (_loading_index >= LOADING_IDS.length - 1) {
			_isBeginAnim = false;
		}

	}

	/**
	 * 绘制加载动画
	 * 
	 * @param gl
	 */
	private void drawAnim(GL10 gl) {

		// For indices 0 to 5, frames 0 to index-1 are each drawn at their own translation, so
		// index 0 draws nothing.
		if (_loading_index <= LOADING_IDS.length - 4) {

			for (int i = 0; i < _loading_index; i++) {
				gl.glPushMatrix();
				glTranslatef(i, gl);
				_loadingSeries.setFrame(i);
				_loadingSeries.draw(gl);
				gl.glPopMatrix();
			}

		} else {

			gl.glPushMatrix();

			// For indices 6 to 8 only frames from 5 onward are drawn, and translations accumulate:
			// index 6 draws frame 5; index 7 adds frame 6 a quarter screen further right; index 8
			// adds frame 7 four times, 1.5 map cells apart, and a fifth time from the shared draw
			// below.
			for (int i = 5; i < _loading_index; i++) {

				switch (i) {

				case 5:
					gl.glTranslatef(_first_loading_offset_x, _loading_offset_bottom, 0);
					break;
				case 6:
					gl.glTranslatef(Constants.SCREEN_REAL_HEIGHT / 4 - _first_loading_offset_x, 0, 0);
					break;
				case 7:
					_loadingSeries.setFrame(i);
					gl.glTranslatef(Constants.SCREEN_REAL_HEIGHT / 2, 0, 0);

					for (int j = 1; j < 5; j++) {
						_loadingSeries.draw(gl);
						gl.glTranslatef(Constants.MAP_PIX_W * 1.5f, 0f, 0f);
					}

					break;

				}

				_loadingSeries.setFrame(i);
				_loadingSeries.draw(gl);
			}

			gl.glPopMatrix();
		}
	}

	private void glTranslatef(int i, GL10 gl) {
		// Frame 0 uses its own y offset, frames 1 to 3 sit along the bottom at different x, and
		// frame 4 is raised by a fifth of the width; other indices get no translation.
		switch (i) {
		case 0:
			gl.glTranslatef(_first_loading_offset_x, _first_loading_offset_y, 0);
			break;
		case 1:
			gl.glTranslatef(_first_loading_offset_x, _loading_offset_bottom, 0);
			break;
		case 2:
			gl.glTranslatef(_third_loading_offset_x, _loading_offset_bottom, 0);
			break;
		case 3:
			gl.glTranslatef(_fourth_loading_offset_x, _loading_offset_bottom, 0);
			break;
		case 4:
			gl.glTranslatef(_fifth_loading_offset_x, Constants.SCREEN_REAL_WIDTH / 5 + _loading_offset_bottom, 0);
			break;
		default:
			break;
		}
	}

	private int _frame;

	private long _start_time;
	private boolean _count_time = true;

	private void update() {
		if (_count_time) {
			// Timing starts at the first draw, not at construction.
			_start_time = System.currentTimeMillis();
			_count_time = false;
		}

		boolean sound = false;
		int lastFrame = _frame;
		// Elapsed time over 800, clamped to 8, e.g. 2500 ms gives 3; on the first call both values
		// are 0, so no sound plays.
		_frame = (int) ((System.currentTimeMillis() - _start_time) / 800);
		if (_frame >= LOADING_IDS.length - 1) {
			_frame = LOADING_IDS.length - 1;
		}
		_loading_index = _frame;

		if (lastFrame != _loading_index) {
			sound = true;
		}

		if (sound) {
			GameActivity.playSound(Sounds.Loading);
		}

	}

	public boolean getAnimFlag() {
		return _isBeginAnim;
	}

}
