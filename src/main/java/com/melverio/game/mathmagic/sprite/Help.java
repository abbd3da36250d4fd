/*
 * Draws a tutorial overlay whose content depends on a step number set through setCount: steps 1 to
 * 5 each show their own hint images, and step 6 shows a finish image with back and retry buttons.
 * update puts the game in tower mode 3 at step 5 and mode 1 at every other step. Touch handling
 * runs only at step 6 or after setWrong(true): checkToucedState highlights a button while the
 * touch is inside it, and checkButtonTouched runs that button's action. While the timeout flag is
 * set, setCount pins the step to 2. Every position is computed once in the constructor from screen
 * fractions, with SCREEN_REAL_HEIGHT used for x and SCREEN_REAL_WIDTH for y.
 */
package com.melverio.game.mathmagic.sprite;

import android.graphics.RectF;

import com.melverio.game.mathmagic.game.GLTextures;
import com.melverio.game.mathmagic.game.Game;
import com.melverio.game.mathmagic.game.GameActivity;
import com.melverio.game.mathmagic.global.Constants;
import com.melverio.game.mathmagic.global.Sounds;
import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.BitmapSeries;
import com.melverio.game.opengl.BitmapSeriesDiff;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.sprite.Sprite;
import com.melverio.game.util.AlignType;

import javax.microedition.khronos.opengles.GL10;

public class Help implements Sprite {

	private Game _game;

	private Bitmap _help_01_left;
	private Bitmap _help_01_right;
	private Bitmap _help_01_top;
	private BitmapSeries _help_01_point_left;// 左边得三角
	private BitmapSeries _help_01_point_bottom;// 底部的三角

	/**
	 * Each arrow has two frames, default then touched; updateForPoint picks between them by index,
	 * so these arrays must keep the same length.
	 */
	private static final int[] POINT_LEFT_IDS = { GLTextures.HELP_01_POINT_LEFT_DE, GLTextures.HELP_01_POINT_LEFT_TOUCH };
	private static final int[] POINT_BOTTOM_IDS = { GLTextures.HELP_01_POINT_BOTTOM_DE, GLTextures.HELP_01_POINT_BOTTOM_TOUCH };
	
	private Bitmap _help_02;
	private Bitmap _help_waring;
	private Bitmap _help_right;
	private Bitmap _help_02_point;

	private Bitmap _help_03;
	private Bitmap _help_04;
	private Bitmap _help_05;
	private Bitmap _help_05_time;

	private Bitmap _help_back_de; // 回封面
	private Bitmap _help_back_pressed; // 回封面

	private Bitmap _help_retry_de; // 重来
	private Bitmap _help_retry_pressed; // 重来
	
	private Bitmap _finish;

	private boolean _retry_touched = false;
	private boolean _back_touched = false;
	/**
	 * Set by setWrong. When true, setCount forces step 2, drawFifth hides the time image, and the
	 * buttons accept touches outside step 6.
	 */
	private boolean _time_out = false;

	private float _back_x;
	private float _back_y;
	private float _retry_x;
	private float _retry_y;

	private float _help_01_top_x;
	private float _help_01_top_y;

	private float _help_01_left_x;
	private float _help_01_left_y;

	private float _help_01_right_x;
	private float _help_01_right_y;

	private float _help_02_x;
	private float _help_02_y;

	private float _help_03_x;
	private float _help_03_y;

	private float _help_04_x;
	private float _help_04_y;

	private float _help_05_x;
	private float _help_05_y;

	private float _help_05_time_x;
	private float _help_05_time_y;

	private float _finish_x;
	private float _finish_y;

	private GLTextures _textures;

	/**
	 * Starts at 0, so draw renders nothing until setCount is called; any value outside 1 to 6 also
	 * draws nothing.
	 */
	private int _count; // 步骤编号

	/**
	 * 构造函数
	 * 
	 * @param game
	 * @param textures
	 */
	public Help(Game game, GLTextures textures) {
		_game = game;
		_textures = textures;
		_help_01_left = new Bitmap(_textures, GLTextures.HELP_01_LEFT, ScaleType.FitScreen);
		_help_01_right = new Bitmap(_textures, GLTextures.HELP_01_RIGHT, ScaleType.FitScreen);
		_help_01_top = new Bitmap(_textures, GLTextures.HELP_01_TOP, ScaleType.FitScreen);
		_help_01_point_left = new BitmapSeriesDiff(textures, POINT_LEFT_IDS, ScaleType.FitScreen, AlignType.CENTER, AlignType.Bottom);
		_help_01_point_bottom = new BitmapSeriesDiff(textures, POINT_BOTTOM_IDS, ScaleType.FitScreen, AlignType.CENTER, AlignType.Bottom);
		_help_02 = new Bitmap(_textures, GLTextures.HELP_02, ScaleType.FitScreen);
		_help_waring = new Bitmap(_textures, GLTextures.HELP_WRONG, ScaleType.FitScreen);
		_help_right = new Bitmap(_textures, GLTextures.HELP_RIGHT, ScaleType.FitScreen);
		_help_02_point = new Bitmap(_textures, GLTextures.HELP_01_POINT_BOTTOM_DE, ScaleType.FitScreen);
		_help_03 = new Bitmap(_textures, GLTextures.HELP_03, ScaleType.FitScreen);
		_help_04 = new Bitmap(_textures, GLTextures.HELP_04, ScaleType.FitScreen);
		_help_05 = new Bitmap(_textures, GLTextures.HELP_05, ScaleType.FitScreen);
		_help_05_time = new Bitmap(_textures, GLTextures.HELP_05_TIME, ScaleType.FitScreen);

		_help_back_de = new Bitmap(_textures, GLTextures.HELP_BACK_DE, ScaleType.FitScreen);
		_help_back_pressed = new Bitmap(_textures, GLTextures.HELP_BACK_PRESSED, ScaleType.FitScreen);

		_help_retry_de = new Bitmap(_textures, GLTextures.HELP_RETRY_DE, ScaleType.FitScreen);
		_help_retry_pressed = new Bitmap(_textures, GLTextures.HELP_RETRY_PRESSED, ScaleType.FitScreen);
		
		_finish = new Bitmap(_textures, GLTextures.FINISH_HELP, ScaleType.FitScreen);

		// Buttons sit side by side at the same y; with SCREEN_REAL_HEIGHT 800, back starts at x
		// 300 and retry at x 450.
		_back_x = 0.375f * Constants.SCREEN_REAL_HEIGHT;
		_back_y = Constants.SCREEN_REAL_WIDTH * 0.05f;

		_retry_x = 0.5625f * Constants.SCREEN_REAL_HEIGHT;
		_retry_y = Constants.SCREEN_REAL_WIDTH * 0.05f;

		_help_01_top_x = Constants.SCREEN_REAL_HEIGHT * 0.3f;
		_help_01_top_y = Constants.SCREEN_REAL_WIDTH * 0.75f;

		_help_01_left_x = Constants.SCREEN_REAL_HEIGHT * 0.0125f;
		_help_01_left_y = Constants.SCREEN_REAL_WIDTH * 0.4583f;

		_help_01_right_x = Constants.SCREEN_REAL_HEIGHT * 0.4f;
		_help_01_right_y = Constants.SCREEN_REAL_WIDTH * 0.4f;

		// Centres horizontally as (H - w) / 2, e.g. H 800 and width 400 give 200; the bitmap must
		// be built first because its width is read here.
		_help_02_x = (Constants.SCREEN_REAL_HEIGHT - _help_02.getWidth()) / 2.0f;
		_help_02_y = Constants.SCREEN_REAL_WIDTH * 0.5f;

		_help_03_x = (Constants.SCREEN_REAL_HEIGHT - _help_03.getWidth()) / 2.0f;
		_help_03_y = _help_02_y;

		_help_04_x = (Constants.SCREEN_REAL_HEIGHT - _help_04.getWidth()) / 2.0f;
		_help_04_y = _help_02_y;

		// Centres and then scales by 1.2, shifting the image right: H 800 and width 400 give 240
		// instead of 200.
		_help_05_x = (Constants.SCREEN_REAL_HEIGHT - _help_05.getWidth()) / 2.0f * 1.2f;
		_help_05_y = _help_02_y;

		_help_05_time_x = Constants.SCREEN_REAL_HEIGHT * 0.05f;
		_help_05_time_y = Constants.SCREEN_REAL_WIDTH * 0.45f;
		
		// Uses 60 percent of the free width rather than half, e.g. H 800 and width 400 give 240.
		_finish_x = (Constants.SCREEN_REAL_HEIGHT - _finish.getWidth()) * 0.6f;
		_finish_y = Constants.SCREEN_REAL_WIDTH * 0.3f;

	}

	@Override
	public void update() {
		// Runs on every update, so the mode is reasserted each frame and reverts to 1 as soon as
		// the step leaves 5.
		if (_count == 5) {
			_game.setTowerGameMode(3);
		} else {
			_game.setTowerGameMode(1);
		}
	}

	@Override
	public void draw(GL10 gl) {
		// Only step 6 draws the buttons, even though touches are also accepted at other steps
		// while timed out.
		switch (_count) {
		case 1:
			drawFirst(gl);
			break;
		case 2:
			drawSecond(gl);
			break;
		case 3:
			drawThird(gl);
			break;
		case 4:
			drawFourth(gl);
			break;
		case 5:
			drawFifth(gl);
			break;
		case 6:
			drawFinish(gl);
			drawButton(gl);
			break;
		}

	}

	private void drawFifth(GL10 gl) {
		gl.glPushMatrix();

		gl.glTranslatef(_help_05_x, _help_05_y, 0);
		_help_05.draw(gl);

		gl.glPopMatrix();

		// The time hint is shown only until setWrong(true) marks a timeout.
		if (!_time_out) {
			gl.glPushMatrix();
			gl.glTranslatef(_help_05_time_x, _help_05_time_y, 0);
			_help_05_time.draw(gl);
			gl.glPopMatrix();
		}

	}

	private void drawFourth(GL10 gl) {
		gl.glPushMatrix();

		gl.glTranslatef(_help_04_x, _help_04_y, 0);
		_help_04.draw(gl);

		// Translations accumulate inside one push/pop: the right mark is offset from the step 4
		// image's origin, and the wrong mark then lies 12 map cells to its right.
		gl.glTranslatef(_help_04.getWidth() * 0.1f, -_help_04.getHeight() * 0.4f, 0);
		_help_right.draw(gl);

		gl.glTranslatef(Constants.MAP_PIX_W * 12, 0, 0);
		_help_waring.draw(gl);

		gl.glPopMatrix();
	}

	private void drawFinish(GL10 gl) {
		gl.glPushMatrix();

		gl.glTranslatef(_finish_x, _finish_y, 0);
		_finish.draw(gl);

		gl.glPopMatrix();
	}

	private void drawButton(GL10 gl) {
		gl.glPushMatrix();

		gl.glTranslatef(_back_x, _back_y, 0);
		if (_back_touched) {
			_help_back_pressed.draw(gl);
		} else {
			_help_back_de.draw(gl);
		}

		gl.glPopMatrix();

		gl.glPushMatrix();

		gl.glTranslatef(_retry_x, _retry_y, 0);
		if (_retry_touched) {
			_help_retry_pressed.draw(gl);
		} else {
			_help_retry_de.draw(gl);
		}

		gl.glPopMatrix();
	}

	private void drawThird(GL10 gl) {
		gl.glPushMatrix();
		gl.glTranslatef(_help_03_x, _help_03_y, 0);
		_help_03.draw(gl);
		gl.glPopMatrix();
	}

	private void drawSecond(GL10 gl) {

		gl.glPushMatrix();

		gl.glTranslatef(_help_02_x, _help_02_y, 0);
		_help_02.draw(gl);

		// Same accumulated layout as step 4 but in the opposite order, wrong mark first and right
		// mark 12 map cells further right; the offset is taken from the point bitmap's size.
		gl.glTranslatef(_help_02_point.getWidth(), -_help_02_point.getHeight() * 1.4f, 0);
		_help_waring.draw(gl);

		gl.glTranslatef(Constants.MAP_PIX_W * 12, 0, 0);
		_help_right.draw(gl);

		gl.glPopMatrix();
	}

	private float _anim_bottom;
	private float _anim_left;

	/**
	 * 绘制各种提示
	 * 
	 * @param gl
	 */
	private void drawFirst(GL10 gl) {
		gl.glPushMatrix();
		gl.glTranslatef(_help_01_left_x, _help_01_left_y, 0);
		_help_01_left.draw(gl);
		gl.glPopMatrix();

		gl.glPushMatrix();
		gl.glTranslatef(_help_01_top_x, _help_01_top_y, 0);
		_help_01_top.draw(gl);
		gl.glPopMatrix();

		gl.glPushMatrix();
		gl.glTranslatef(_help_01_right_x, _help_01_right_y, 0);
		_help_01_right.draw(gl);
		gl.glPopMatrix();

		// Must run before the arrows are drawn so that their frame and bounce offsets match the
		// current game time.
		updateForPoint();

		float offset_x;// x 偏移
		// 数箭头的动画效果
		offset_x = _help_01_right.getWidth() / 2.0f;

		gl.glPushMatrix();
		// Centres the bottom arrow on the right panel 1.5 arrow heights below its origin, raised
		// by _anim_bottom on frame 0.
		gl.glTranslatef(_help_01_right_x + offset_x, _help_01_right_y - _help_01_point_bottom.getHeight() * 1.5f + _anim_bottom, 0);
		_help_01_point_bottom.draw(gl);
		gl.glPopMatrix();

		// Places the left arrow 1.2 of its own widths left of the right panel's x, vertically
		// centred on its y plus the bounce.
		offset_x = -_help_01_point_left.getWidth() * 1.2f;

		gl.glPushMatrix();
		gl.glTranslatef(_help_01_right_x + offset_x, _help_01_right_y - _help_01_point_left.getHeight() / 2.0f + _anim_left, 0);
		_help_01_point_left.draw(gl);
		gl.glPopMatrix();
	}

	private void updateForPoint() {

		int frame;
		// Frame flips every 500 units of game time: time 1200 gives 2 % 2 = 0, so the arrows are
		// raised by a quarter and a sixth of their heights; time 1600 gives 1 and no raise.
		frame = (int) ((_game.getGameTime() / 500) % POINT_LEFT_IDS.length);

		if (frame == 0) {
			_anim_bottom = _help_01_point_bottom.getHeight() / 4.0f;
			_anim_left = _help_01_point_left.getHeight() / 6.0f;
		} else {
			_anim_bottom = 0;
			_anim_left = 0;
		}
		_help_01_point_bottom.setFrame(frame);
		_help_01_point_left.setFrame(frame);
	}

	/**
	 * Leaves rect unchanged; this sprite reports no bounds.
	 */
	@Override
	public void getRect(RectF rect) {
	}

	public void setCount(int count) {
		// During a timeout the requested step is ignored and step 2 is shown.
		if (_time_out) {
			_count = 2;
		} else {
			_count = count;
		}
	}

	public void checkButtonTouched(float touchX, float touchY) {
		// Buttons respond only when step 6 draws them or after a timeout.
		if (_count == 6 || _time_out) {
			checkTouced(touchX, touchY);
		}
	}

	private void checkTouced(float touchX, float touchY) {
		float x;
		float y;

		// 判断是否按了回封面按钮
		x = _back_x;
		// Bounds are strict and use the default bitmaps' size, so a touch exactly on an edge
		// misses; both buttons are tested separately, so one touch inside both would fire both
		// actions.
		if (touchX > x && touchX < (x + _help_back_de.getWidth())) {
			y = _back_y;
			if (touchY > y && touchY < (y + _help_back_de.getHeight())) {
				backToCover();
			}
		}

		// 判断是否按了重来按钮
		x = _retry_x;
		if (touchX > x && touchX < (x + _help_retry_de.getWidth())) {
			y = _retry_y;
			if (touchY > y && touchY < (y + _help_retry_de.getHeight())) {
				gameRetry();
			}
		}

	}

	private void gameRetry() {
		GameActivity.playSound(Sounds.Button);
		// Plays the button sound before handing control back to the game to restart.
		_game.startGameFromHelp();
	}

	private void backToCover() {
		GameActivity.playSound(Sounds.Button);
		_game.backToCover();
	}

	public void checkToucedState(float touchX, float touchY) {
		float x;
		float y;
		if (_count == 6 || _time_out) {
			// Clears both highlights first, so a flag stays true only while the current touch lies
			// inside that button; the else branches run only when x is already inside.
			initTouchedState();

			// 判断是否回封面按钮被按下
			x = _back_x;
			if (touchX > x && touchX < (x + _help_back_de.getWidth())) {
				y = _back_y;
				if (touchY > y && touchY < (y + _help_back_de.getHeight())) {

					_back_touched = true;
				} else {
					_back_touched = false;
				}
			}

			// 判断是否重来按钮被按下
			x = _retry_x;
			if (touchX > x && touchX < (x + _help_retry_de.getWidth())) {
				y = _retry_y;
				if (touchY > y && touchY < (y + _help_retry_de.getHeight())) {
					_retry_touched = true;
				} else {
					_retry_touched = false;
				}
			}

		}
	}

	public void initTouchedState() {
		_retry_touched = false;
		_back_touched = false;
	}

	/**
	 * Turns timeout mode on or off; it affects setCount, drawFifth and whether the buttons
	 * respond.
	 */
	public void setWrong(boolean b) {
		_time_out = b;
	}
}
