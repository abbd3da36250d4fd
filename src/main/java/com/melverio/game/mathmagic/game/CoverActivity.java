/*
 * Renders the cover screen: a background, four element buttons that drift around fixed anchor
 * points, a sound toggle, a share button, and a bouncing row of three tiles next to the water
 * button when the "more" highlight is set. When the water path's updateAbs returns false, update()
 * builds a new random four-node BezierLine path for each button and adds each line's current
 * offset to that button's start position. draw() reads those positions, so update() must run first
 * for them to be current. touchedDown() sets the pressed flags that pick the pressed bitmaps, and
 * checkTouchedButton() maps a point to a button code using the same positions and unpressed bitmap
 * sizes.
 */
package com.melverio.game.mathmagic.game;

import android.content.Context;
import android.graphics.RectF;

import com.melverio.api.promptclient.more.MoreHelper;
import com.melverio.game.mathmagic.global.Constants;
import com.melverio.game.mathmagic.global.Preference;
import com.melverio.game.mathmagic.sprite.BezierLine;
import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.BitmapTiles;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.sprite.Sprite;
import com.melverio.game.util.DigitUtil;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class CoverActivity implements Sprite{

    private GLTextures _glTextures;
    private Context _context;
    private Bitmap _earthBitmap;
    private Bitmap _fireBitmap;
    private Bitmap _windBitmap;
    private Bitmap _waterBitmap;
    private Bitmap _windBitmap_touched;
    private Bitmap _fireBitmap_touched;
    private Bitmap _waterBitmap_touched;
    private Bitmap _earthBitmap_touched;
    
    private Bitmap _cover_bg;
    private Bitmap _music_on;
    private Bitmap _music_off;
    private Bitmap _share_bitmap;
    
    private BitmapTiles _new_bitmap;
    /**
     * Height of one hint tile; updateNewHint bounces tiles by an eighth or a sixteenth of it.
     */
    public float _new_bitmap_H;
    
    private BezierLine _water_bezierLine;
    private BezierLine _earth_bezierLine;
    private BezierLine _wind_bezierLine;
    private BezierLine _fire_bezierLine;

    private Random _random = new Random();
    /**
     * Step count given to each of the four BezierLine instances.
     */
    private int _steps = 800;

    /**
     * False forces the next update() to build fresh paths; it then follows the water line's
     * updateAbs result.
     */
    private boolean _isRunning = false;
    /**
     * End node of the previous path for each button, reused as node 0 of the next so the motion
     * has no jump; all start at 0 because float fields default to zero.
     */
    private float _water_lastPointX;
    private float _water_lastPointY;
    private float _earth_lastPointX;
    private float _earth_lastPointY;
    private float _wind_lastPointX;
    private float _wind_lastPointY;
    private float _fire_lastPointX;
    private float _fire_lastPointY;
    
    /**
     * Time at which the current set of paths was built; update() measures elapsed time from here.
     */
    private long _last_time;
    
    /**
     * Pressed flags set by touchedDown(); drawButtons() shows the pressed bitmap for any flag that
     * is true.
     */
    private boolean _fireIsTouched = false;
    private boolean _waterIsTouched = false;
    private boolean _windIsTouched = false;
    private boolean _earthIsTouched = false;
    
    private int _touched = 0;
    
    /**
     * Digit buffer for the hint tiles, three entries long.
     */
    private int[] _datas = new int[3];
    private int _dataCount;
    /**
     * Hint bounce state: true makes the next updateNewHint call restart its 80 ms frame clock.
     */
    private boolean _new_start = true;
    private long _start_new_time;
    private int _count_for_new;
    private float _new_y;

    /**
     * Drift range in pixels; for example SCREEN_SCALE 1.5 gives 30, so end x offsets fall in
     * -30..29 and y in 0..29. Random.nextInt needs a positive bound, so this must be at least 1.
     */
    private int _animLimits;

    //four element buttons' start positions
    private float _wind_start_x;
    private float _wind_start_y;
    private float _fire_start_x;
    private float _fire_start_y;
    private float _water_start_x;
    private float _water_start_y;
    private float _earth_start_x;
    private float _earth_start_y;

    //four element buttons' current positions
    private float _wind_x;
    private float _wind_y;
    private float _fire_x;
    private float _fire_y;
    private float _water_x;
    private float _water_y;
    private float _earth_x;
    private float _earth_y;
    
    //sound button's position
    private float _music_x;
    private float _music_y;
    
    //share button's position
    private float _share_x;
    private float _share_y;
    
    /**
     * Loads every bitmap and computes all anchor positions once, so Constants must already hold
     * the screen values when this runs.
     */
    public CoverActivity(Game game, GLTextures glTextures, Context context) {
        _glTextures = glTextures;
        _context = context;
        _earthBitmap = new Bitmap(_glTextures, GLTextures.COVER_EARTH, ScaleType.FitScreen);
        _fireBitmap = new Bitmap(_glTextures, GLTextures.COVER_FIRE, ScaleType.FitScreen);
        _windBitmap = new Bitmap(_glTextures, GLTextures.COVER_WIND, ScaleType.FitScreen);
        _waterBitmap = new Bitmap(_glTextures, GLTextures.COVER_WATER, ScaleType.FitScreen);
        _windBitmap_touched = new Bitmap(_glTextures, GLTextures.COVER_WIND_PRESSED, ScaleType.FitScreen);
        _fireBitmap_touched = new Bitmap(_glTextures, GLTextures.COVER_FIRE_PRESSED, ScaleType.FitScreen);
        _waterBitmap_touched = new Bitmap(_glTextures, GLTextures.COVER_WATER_PRESSED, ScaleType.FitScreen);
        _earthBitmap_touched = new Bitmap(_glTextures, GLTextures.COVER_EARTH_PRESSED, ScaleType.FitScreen);

        _cover_bg = new Bitmap(_glTextures, GLTextures.COVER_BACKGROUND, ScaleType.FitScreen);
        _music_on = new Bitmap(_glTextures, GLTextures.MUSIC_ON, ScaleType.FitScreen);
        _music_off = new Bitmap(_glTextures, GLTextures.MUSIC_OFF, ScaleType.FitScreen);
        
        _share_bitmap = new Bitmap(_glTextures, GLTextures.SHARE, ScaleType.FitScreen);
        _new_bitmap = new BitmapTiles(_glTextures, GLTextures.NEW, 3);
        _new_bitmap_H = _new_bitmap.getHeight();
        _water_bezierLine = new BezierLine(_steps);
        _earth_bezierLine = new BezierLine(_steps);
        _wind_bezierLine = new BezierLine(_steps);
        _fire_bezierLine = new BezierLine(_steps);
        _animLimits = (int) (20 * Constants.SCREEN_SCALE);

        // x anchors are fractions of SCREEN_REAL_HEIGHT and y anchors fractions of
        // SCREEN_REAL_WIDTH, matching how the positions are used in glTranslatef.
        _wind_start_x = Constants.SCREEN_REAL_HEIGHT * 0.015f;
        _wind_start_y = Constants.SCREEN_REAL_WIDTH * 0.36f;
        _fire_start_x = Constants.SCREEN_REAL_HEIGHT * 0.7f;
        _fire_start_y = Constants.SCREEN_REAL_WIDTH * 0.02f;
        _water_start_x = Constants.SCREEN_REAL_HEIGHT * 0.8f;
        _water_start_y = Constants.SCREEN_REAL_WIDTH * 0.35f;
        _earth_start_x = Constants.SCREEN_REAL_HEIGHT * 0.6f;
        _earth_start_y = Constants.SCREEN_REAL_WIDTH * 0.45f;
        
        _music_x = Constants.SCREEN_REAL_HEIGHT * 0.13f;
        _music_y = Constants.SCREEN_REAL_WIDTH * 0.815f;
        
        _share_x = Constants.SCREEN_REAL_HEIGHT * 0.01f;
        _share_y = Constants.SCREEN_REAL_WIDTH * 0.815f;
    }

    @Override
    public void update() {
        // Builds a new path for each button. Node 0 is the previous end, so the drift stays
        // continuous.
        if (!_isRunning) {
            _water_bezierLine.addNode(0, _water_lastPointX, _water_lastPointY);
            // Node 1 x lies in -L..L-1 and node 2 x in -L..-1, where L is _animLimits. Both y
            // values lie in 0..L-1.
            _water_bezierLine.addNode(1, _random.nextInt(_animLimits * 2) - _animLimits, _random.nextInt(_animLimits));
            _water_bezierLine.addNode(2, _random.nextInt(_animLimits) - _animLimits, _random.nextInt(_animLimits));
            
            _earth_bezierLine.addNode(0, _earth_lastPointX, _earth_lastPointY);
            _earth_bezierLine.addNode(1, _random.nextInt(_animLimits * 2) - _animLimits, _random.nextInt(_animLimits));
            _earth_bezierLine.addNode(2, _random.nextInt(_animLimits) - _animLimits, _random.nextInt(_animLimits));
            
            _wind_bezierLine.addNode(0, _wind_lastPointX, _wind_lastPointY);
            _wind_bezierLine.addNode(1, _random.nextInt(_animLimits * 2) - _animLimits, _random.nextInt(_animLimits));
            _wind_bezierLine.addNode(2, _random.nextInt(_animLimits) - _animLimits, _random.nextInt(_animLimits));
            
            _fire_bezierLine.addNode(0, _fire_lastPointX, _fire_lastPointY);
            _fire_bezierLine.addNode(1, _random.nextInt(_animLimits * 2) - _animLimits, _random.nextInt(_animLimits));
            _fire_bezierLine.addNode(2, _random.nextInt(_animLimits) - _animLimits, _random.nextInt(_animLimits));

            // The end node is drawn randomly, stored as the next start point, and only then is
            // reset() called, after all four nodes are in place.
            int waterX = _random.nextInt(_animLimits * 2) - _animLimits;
            int waterY = _random.nextInt(_animLimits);
            _water_bezierLine.addNode(3, waterX, waterY);
            _water_lastPointX = waterX;
            _water_lastPointY = waterY;
            _water_bezierLine.reset();
            
            int earthX = _random.nextInt(_animLimits * 2) - _animLimits;
            int earthY = _random.nextInt(_animLimits);
            _earth_bezierLine.addNode(3, earthX, earthY);
            _earth_lastPointX = earthX;
            _earth_lastPointY = earthY;
            _earth_bezierLine.reset();
            
            int windX = _random.nextInt(_animLimits * 2) - _animLimits;
            int windY = _random.nextInt(_animLimits);
            _wind_bezierLine.addNode(3, windX, windY);
            _wind_lastPointX = windX;
            _wind_lastPointY = windY;
            _wind_bezierLine.reset();
            
            int fireX = _random.nextInt(_animLimits * 2) - _animLimits;
            int fireY = _random.nextInt(_animLimits);
            _fire_bezierLine.addNode(3, fireX, fireY);
            _fire_lastPointX = fireX;
            _fire_lastPointY = fireY;
            _fire_bezierLine.reset();

            // The clock starts only after the new paths exist, so elapsed time counts from the
            // path start.
            _isRunning = true;
            _last_time = System.currentTimeMillis();
        }
        
        // Offsets are read before updateAbs advances the lines, so each frame draws the position
        // from the previous advance.
        _water_animX = _water_bezierLine.getX();
        _water_animY = _water_bezierLine.getY();
        _earth_animX = _earth_bezierLine.getX();
        _earth_animY = _earth_bezierLine.getY();
        _wind_animX = _wind_bezierLine.getX();
        _wind_animY = _wind_bezierLine.getY();
        _fire_animX = _fire_bezierLine.getX();
        _fire_animY = _fire_bezierLine.getY();

        // Elapsed milliseconds are halved before use; for example 1000 ms since the paths were
        // built passes 500 to updateAbs.
        long tempTime = (System.currentTimeMillis() - _last_time)/2;
        
        _earth_bezierLine.updateAbs(tempTime);
        _wind_bezierLine.updateAbs(tempTime);
        _fire_bezierLine.updateAbs(tempTime);
        // Only the water line's result decides when all four paths are rebuilt.
        _isRunning = _water_bezierLine.updateAbs(tempTime);

        _earth_x = _earth_start_x + _earth_animX;
        _earth_y = _earth_start_y + _earth_animY;

        // Wind's horizontal drift is scaled to 60 percent; an offset of 20 moves it 12 pixels.
        _wind_x = _wind_start_x + _wind_animX * 0.6f;
        _wind_y = _wind_start_y + _wind_animY;

        _water_x = _water_start_x + _water_animX;
        _water_y = _water_start_y + _water_animY;

        _fire_x = _fire_start_x + _fire_animX;
        _fire_y = _fire_start_y + _fire_animY;
    }

    /**
     * Latest curve offsets read in update(), added to the start anchors.
     */
    private float _water_animX;
    private float _water_animY;
    private float _fire_animX;
    private float _fire_animY;
    private float _earth_animX;
    private float _earth_animY;
    private float _wind_animX;
    private float _wind_animY;

    @Override
    public void draw(GL10 gl) {
        // Background goes first and share last; this order decides which items paint over which.
        drawBg(gl);
        drawButtons(gl);
        drawSoundButtons(gl);
        drawShare(gl);
    }

    private void drawShare(GL10 gl) {
        // Push and pop keep the translation from leaking into later draws.
        gl.glPushMatrix();
        gl.glTranslatef(_share_x, _share_y, 0f);
        _share_bitmap.draw(gl);
        gl.glPopMatrix();
    }

    private void drawSoundButtons(GL10 gl) {
    	gl.glPushMatrix();
        gl.glTranslatef(_music_x, _music_y, 0f);
		// The sound preference is read every frame, so the icon follows changes made elsewhere
		// without extra state.
		if(Preference.isSoundEffortEnable(_context)){
			_music_on.draw(gl);
	    }else{
	    	_music_off.draw(gl);
	    }
        gl.glPopMatrix();
	}

	/**
	 * Each button sits in its own push/pop pair, so translations never add up across buttons.
	 */
	private void drawButtons(GL10 gl) {
        gl.glPushMatrix();
        if(_earthIsTouched){
        	gl.glTranslatef(_earth_x, _earth_y, 0f);
        	_earthBitmap_touched.draw(gl);
        }else{
        	gl.glTranslatef(_earth_x, _earth_y, 0f);
            _earthBitmap.draw(gl);
        }
        gl.glPopMatrix();

        gl.glPushMatrix();
        if(_fireIsTouched){
            gl.glTranslatef(_fire_x, _fire_y, 0f);
            _fireBitmap_touched.draw(gl);
        }else{
        	gl.glTranslatef(_fire_x, _fire_y, 0f);
            _fireBitmap.draw(gl);
        }
        gl.glPopMatrix();

        gl.glPushMatrix();
        if(_windIsTouched){
        	gl.glTranslatef(_wind_x, _wind_y, 0f);
            _windBitmap_touched.draw(gl);
        }else{
        	gl.glTranslatef(_wind_x, _wind_y, 0f);
            _windBitmap.draw(gl);
        }
        gl.glPopMatrix();

        gl.glPushMatrix();
        if(_waterIsTouched){
        	gl.glTranslatef(_water_x, _water_y, 0f);
        	_waterBitmap_touched.draw(gl);
        }else{
        	gl.glTranslatef(_water_x, _water_y, 0f);
            _waterBitmap.draw(gl);
        }
        // Called inside water's matrix block, so the hint is placed relative to the water button's
        // current drifting position.
        drawNewHint(gl);
        gl.glPopMatrix();
       
    }

    private void drawNewHint(GL10 gl) {
        // A water hit in checkTouchedButton clears this highlight, which hides the hint from then
        // on.
        if(!MoreHelper.isMoreHighlighted(_context)){
            return;
        }
        // Moves the hint to a point inside the water bitmap, 40 percent across and 70 percent
        // down.
        gl.glTranslatef(_waterBitmap.getWidth() * 0.4f, _waterBitmap.getHeight() * 0.7f, 0f);
        for(int i = 0;i<3;i++){
            // The returned start index marks where the used digits begin in _datas. arraycopy
            // moves them to the front so setTiles reads _dataCount entries from index 0, and tile
            // i shows digit i.
            int start = DigitUtil.intToDigits(i, _datas);
            _dataCount = _datas.length-start;
            System.arraycopy(_datas, start, _datas, 0, _dataCount);
            _new_bitmap.setTiles(_datas, _dataCount);
            updateNewHint(i);
            // This translation sits outside the inner push, so it builds up across iterations and
            // puts each tile two tile widths right of the one before.
            gl.glTranslatef(_new_bitmap.getWidth() * 2.0f, 0f, 0f);

            // The inner push keeps the vertical bounce from moving the later tiles.
            gl.glPushMatrix();
            gl.glTranslatef(0f, _new_y, 0f);
            _new_bitmap.draw(gl);
            gl.glPopMatrix();
        }     
    }

   /**
    * Sets the shared _new_y for tile i from an 80 ms frame counter. The counter is started 80 ms
    * in the past, so the first frame is 1. For example, 250 ms after the start gives frame 3,
    * which lifts tile 1 by H/8 and leaves tiles 0 and 2 at 0. The high point moves from tile 0 in
    * frame 1 to tile 1 in frame 3 and tile 2 in frame 5, with half-height steps between.
    */
   private void updateNewHint(int i) {
        if(_new_start){
            _start_new_time = System.currentTimeMillis() - 80;
            _new_start = false;
        }
        _count_for_new = (int)((System.currentTimeMillis() - _start_new_time)/80);
        // Once the counter passes 6 (from 560 ms on), the next call restarts the clock. The
        // default branch then leaves _new_y at its last value for this call.
        if(_count_for_new > 6){
            _new_start = true;
        }
        switch (_count_for_new) {
        case 1:
            // This method runs once per tile within a frame, so the three tiles may read slightly
            // different times near a frame boundary.
            if(i==0){
                _new_y = _new_bitmap_H/8f;
            }else if(i==1){
                _new_y = 0.0f;
            }else{
                _new_y = 0.0f;
            }
            break;
        case 2:
            if(i==0){
                _new_y = _new_bitmap_H/16f;
            }else if(i==1){
                _new_y =_new_bitmap_H/16f;
            }else{
                _new_y = 0.0f;
            }
            break;
        case 3:
            if(i==0){
                _new_y = 0.0f;
            }else if(i==1){
                _new_y =_new_bitmap_H/8f;
            }else{
                _new_y = 0.0f;
            }
            break;
        case 4:
            if(i==0){
                _new_y = 0.0f;
            }else if(i==1){
                _new_y =_new_bitmap_H/16f;
            }else{
                _new_y =_new_bitmap_H/16f;
            }
            break;
        case 5:
            if(i==0){
                _new_y = 0.0f;
            }else if(i==1){
                _new_y = 0.0f;
            }else{
                _new_y = _new_bitmap_H/8f;
            }
            break;
        case 6:
            if(i==0){
                _new_y = _new_bitmap_H/16f;
            }else if(i==1){
                _new_y = 0.0f;
            }else{
                _new_y =_new_bitmap_H/16f;
            }
            break;
        default:
            break;
        }
    }
   
	private void drawBg(GL10 gl) {
        gl.glPushMatrix();
        gl.glTranslatef(0f, 0f, 0.0f);
        _cover_bg.draw(gl);
        gl.glPopMatrix();
    }

    @Override
    public void getRect(RectF out) {
    }
    
    /**
     * Returns Constants.Play for fire, More water, Tutorial wind, Score earth, Music music, Share
     * share and 0 for none. Checks run in this order, so where boxes overlap the earlier button
     * wins. The strict comparisons mean a point on an edge is a miss.
     */
    public int checkTouchedButton(float x,float y){
    	// Starting at 0 means a point that hits nothing returns 0.
    	_touched = 0;
    	if(x > _fire_x && x < _fire_x +_fireBitmap.getWidth()){
    		if(y > _fire_y && y < _fire_y +_fireBitmap.getHeight()){
    			_touched = Constants.Play;
    			return _touched;
    		}else{
    			_touched = 0;
    		}
    	}

    	if(x > _water_x && x < _water_x +_waterBitmap.getWidth()){
    		if(y > _water_y && y < _water_y +_waterBitmap.getHeight()){
    			_touched = Constants.More;
    			// Tapping water also clears the "more" highlight, so the hint stops being drawn.
    			MoreHelper.resetMoreHighlight(_context);
    			return _touched;
    		}else{
    			_touched = 0;
    		}
    	}

    	if(x > _wind_x && x < _wind_x +_windBitmap.getWidth()){
    		if(y > _wind_y && y < _wind_y +_windBitmap.getHeight()){
    			_touched = Constants.Tutorial;
    			return _touched;
    		}else{
    			_touched = 0;
    		}
    	}

    	if(x > _earth_x && x < _earth_x +_earthBitmap.getWidth()){
    		if(y > _earth_y && y < _earth_y +_earthBitmap.getHeight()){
    			_touched = Constants.Score;
    			return _touched;
    		}else{
    			_touched = 0;
    		}
    	}
    	
    	// The music hit box always uses the music-on bitmap's size, whichever icon is showing.
    	if(x > _music_x && x < _music_x +_music_on.getWidth()){
    		if(y > _music_y && y < _music_y +_music_on.getHeight()){
    			_touched = Constants.Music;
        		return _touched;
        	}else{
        		_touched = 0;
        	}
    	}
    	
    	if(x > _share_x && x < _share_x +_share_bitmap.getWidth()){
    		if(y > _share_y && y < _share_y +_share_bitmap.getHeight()){
    			_touched = Constants.Share;
    			return _touched;
    		}else{
    			_touched = 0;
    		}
    	}
		return _touched;
    }
    
    /**
     * Clears every pressed flag, then sets the flag of each element button whose box strictly
     * contains the point. Overlapping boxes can leave more than one flag set, and the music and
     * share buttons have no pressed state.
     */
    public void touchedDown(float x,float y){
    	initTouchedState();
    	if(x > _fire_x && x < _fire_x +_fireBitmap.getWidth()){
    		if(y > _fire_y && y < _fire_y +_fireBitmap.getHeight()){
    			_fireIsTouched = true;
    		}else{
    			_fireIsTouched = false;
    		}
    	}
    	if(x > _water_x && x < _water_x +_waterBitmap.getWidth()){
    		if(y > _water_y && y < _water_y +_waterBitmap.getHeight()){
    			_waterIsTouched = true;
    		}else{
    			_waterIsTouched = false;
    		}
    	}
    	if(x > _wind_x && x < _wind_x +_windBitmap.getWidth()){
    		if(y > _wind_y && y < _wind_y +_windBitmap.getHeight()){
    			_windIsTouched = true;
    		}else{
    			_windIsTouched = false;
    		}
    	}
    	if(x > _earth_x && x < _earth_x +_earthBitmap.getWidth()){
    		if(y > _earth_y && y < _earth_y +_earthBitmap.getHeight()){
    			_earthIsTouched = true;
    		}else{
    			_earthIsTouched = false;
    		}
    	}
    }

	/**
	 * Public so callers can drop every pressed look, for example when a touch ends.
	 */
	public void initTouchedState() {
		_fireIsTouched = false;
    	_waterIsTouched = false;
    	_windIsTouched = false;
    	_earthIsTouched = false;
	}

}
