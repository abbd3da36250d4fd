/*
 * Manages the table of textures for one screen-size set and their OpenGL texture names.
 * registerTextures must run first to pick the texture array, then initTextures generates a name
 * for each entry. After that, either loadInBackground loads cover textures in time-limited slices
 * or changeTextures swaps texture groups. changeTextures acts on the state, bonus flag and game
 * mode stored by setChangeFor, so that call must come first. Each texture's belong field decides
 * which group it falls in.
 */
package com.melverio.game.opengl;

import android.content.res.Resources;

import com.melverio.game.layout.Screen;
import com.melverio.game.mathmagic.game.GLTextures;
import com.melverio.game.mathmagic.game.GameState;
import com.melverio.game.mathmagic.global.Constants;
import com.melverio.game.opengl.scale.BmpScaler;

import javax.microedition.khronos.opengles.GL10;

public abstract class AbstractGLTextures {
    public static final int GROUP_DEFAULT = 0;

    /**
     * Indexed by each texture's folderId, so valid ids are 0 to 2.
     */
    private static final String[] Folders = {"imgs_320_480/", "imgs_480_800/", "imgs_800_1200/"};

    protected int[] gltextureIDs = null;
    protected Texture[] textures = null;
    private boolean _isLoadedEverything = false;
    /**
     * Index where the next loadInBackground call resumes the scan.
     */
    private int _lastLoadedIndex = 0;
    /**
     * Progress smoothed across calls, in the range 0 to 1.
     */
    private float _filteredLoadProgress = 0;
    
    private boolean _backtoCover=false;
    private GameState _gameState;
    private boolean _startBonusGame;
    private int _gameMode;

    public void clearGLTextures(GL10 gl) {
        // Deletes every name generated by initTextures; it throws if initTextures has not run,
        // since gltextureIDs is still null.
        gl.glDeleteTextures(gltextureIDs.length, gltextureIDs, 0);
    }

    public Texture getGLTexture(int id) {
        return textures[id];
    }

    public void initTextures(Resources r, GL10 gl) {
        _isLoadedEverything = false;
        _lastLoadedIndex = 0;

        gltextureIDs = new int[textures.length];

        gl.glEnable(GL10.GL_TEXTURE_2D);
        // One name per table entry, assigned by index, so texture i always uses gltextureIDs[i].
        gl.glGenTextures(textures.length, gltextureIDs, 0);

        for (int i = 0; i < textures.length; i++) {
            Texture texture = textures[i];
            texture.textureId = gltextureIDs[i];
            texture.parent = this;
            texture._isLoaded = false;
        }
    }

    public void loadInBackground(GL10 gl, int maxTimespan) {
        if (_isLoadedEverything) {
            return;
        }

        long start = System.currentTimeMillis();
        int i = _lastLoadedIndex;
        // Only cover textures with a file name are loaded. The time budget is checked only after a
        // load, so each call loads at least one texture if any remain.
        for (; i < textures.length; i++) {
            if (textures[i].belong == Constants.BELONG_COVER) {
            	Texture texutre = textures[i];
                if (texutre.fileName != null) {
                	texutre.ensureLoad(gl);
                    
                    if (System.currentTimeMillis() > start + maxTimespan) {
                        break;
                    }
                }
            }
        }

        // The scan counts as finished once it reaches the last index, whether or not a break
        // happened there.
        if (i >= textures.length - 1) {
            _isLoadedEverything = true;
            _lastLoadedIndex = textures.length - 1;
        } else {
            _lastLoadedIndex = i + 1;
        }

        // smooth the reported progress between calls
        float loadProgress = _lastLoadedIndex / (textures.length - 1f);
        // Each call moves halfway toward the true ratio, e.g. a previous 0 and a new 0.5 report
        // 0.25.
        _filteredLoadProgress = loadProgress / 2 + _filteredLoadProgress / 2;
    }

    public float getLoadProgress() {
        return _filteredLoadProgress;
    }

    public boolean isLoadedEverything() {
        return _isLoadedEverything;
    }

    public String getFolder(Texture texture) {
        return Folders[texture.folderId];
    }

    protected void registerTextures(Texture[] t1, Texture[] t2, Texture[] t3) {

        int width = Screen.CURRENT_SCREEN.getWidth();
        int height = Screen.CURRENT_SCREEN.getHeight();
        // The shorter screen side chooses the set, falling back to a smaller set when a larger one
        // is null: 720 by 1280 picks t3, while 480 by 800 gives 480, which is not above 480, so it
        // picks t2.
        int shorter = Math.min(width, height);
        int originW;
        int originH;
        if (shorter > 480 && t3 != null) {
            textures = t3;
            originW = 800;
            originH = 1200;
        }
        else if (shorter > 320 && t2 != null) {
            textures = t2;
            originW = 480;
            originH = 800;
        }
        else {
            textures = t1;
            originW = 320;
            originH = 480;
        }        

        // Tells the scaler which design resolution the chosen set was drawn for.
        BmpScaler.INSTANCE.setBitmapOriginal(originW, originH, false);

        DebugScaleModifier.init(this);        

    }
    
    
    public void loadingRes(GL10 gl){
    	textures[GLTextures.LOADING_O].ensureLoad(gl);
    	
    	// Relies on the loading frame ids being contiguous from LOADING_01 to LOADING_07,
    	// inclusive.
    	for(int i=GLTextures.LOADING_01;i<=GLTextures.LOADING_07;i++){
    		textures[i].ensureLoad(gl);
    	}
    	
    }
    
    public void changeTextures(GL10 gl){
    	
    	// A null state, meaning setChangeFor was never called, makes this enum switch throw
    	// NullPointerException.
    	switch (_gameState) {
		case Cover:

	    	for(int i=0;i<textures.length;i++){
	    		
	    		if(textures[i].belong==Constants.BELONG_LOADING||textures[i].belong==Constants.BELONG_BONUS_GAME||textures[i].belong==Constants.BELONG_NORMAL_GAME||textures[i].belong==Constants.BELONG_HELP){
	    			gl.glDeleteTextures(1, new int[]{textures[i].textureId}, 0);
	    		}
	    	}
	    	
	    	for(int i=0;i<textures.length;i++){
	    		if(textures[i].belong==Constants.BELONG_COVER){
	    			Texture texutre = textures[i];
	    			// The deletions above do not touch _isLoaded, so it is cleared here before
	    			// ensureLoad runs on the texture again.
	    			textures[i]._isLoaded=false;
	    			texutre.ensureLoad(gl);
	    		}
	    	}

   	    	break;
		case Normal_Game:
			
	    	for(int i=0;i<textures.length;i++){
	    		if(textures[i].belong==Constants.BELONG_LOADING||textures[i].belong==Constants.BELONG_BONUS_GAME||textures[i].belong==Constants.BELONG_COVER||textures[i].belong==Constants.BELONG_HELP){
	    			gl.glDeleteTextures(1, new int[]{textures[i].textureId}, 0);
	    		}
	    	}
	    	
	    	for(int i=0;i<textures.length;i++){

	    		if(textures[i].belong==Constants.BELONG_NORMAL_GAME){
	    			Texture texutre = textures[i];
	    			textures[i]._isLoaded=false;
	    			texutre.ensureLoad(gl);
   		
	    		}
	    	}
	    	
			break;
		case Bonus_Game:

			// Unlike the other states, entering the bonus game loads its group without deleting
			// any other group.
			for(int i=0;i<textures.length;i++){
	    		if(textures[i].belong==Constants.BELONG_BONUS_GAME){
	    			Texture texutre = textures[i];
	    			textures[i]._isLoaded=false;
	    			texutre.ensureLoad(gl);
   		
	    		}
	    	}
			
			break;
			
		case Help:
			
	    	for(int i=0;i<textures.length;i++){
	    		
	    		if(textures[i].belong==Constants.BELONG_LOADING||textures[i].belong==Constants.BELONG_BONUS_GAME||textures[i].belong==Constants.BELONG_COVER){
	    			gl.glDeleteTextures(1, new int[]{textures[i].textureId}, 0);
	    		}
	    	}
	    	
	    	for(int i=0;i<textures.length;i++){

	    		if(textures[i].belong==Constants.BELONG_HELP||textures[i].belong==Constants.BELONG_NORMAL_GAME){
	    			Texture texutre = textures[i];
	    			textures[i]._isLoaded=false;
	    			texutre.ensureLoad(gl);
	    		}
	    	}
			
			break;
			
		case Restart:
			
	    	for(int i=0;i<textures.length;i++){

	    		if(textures[i].belong==Constants.BELONG_BONUS_GAME){
	    			gl.glDeleteTextures(1, new int[]{textures[i].textureId}, 0);
	    		}
	    	}
			break;

		case BackToGame:

	    	for(int i=0;i<textures.length;i++){

	    		if(textures[i].belong==Constants.BELONG_NORMAL_GAME){
	    			Texture texutre = textures[i];
	    			textures[i]._isLoaded=false;
	    			texutre.ensureLoad(gl);
	    		}	
	    		
	    		// Help textures are reloaded only when the stored game mode is 3, and bonus
	    		// textures only when the bonus flag was set.
	    		if(_gameMode==3){
	    			if(textures[i].belong==Constants.BELONG_HELP){
		    			Texture texutre = textures[i];
		    			textures[i]._isLoaded=false;
		    			texutre.ensureLoad(gl);
	    			}	
	    		}
	    		
	    		if(_startBonusGame){
	    			if(textures[i].belong==Constants.BELONG_BONUS_GAME){
		    			Texture texutre = textures[i];
		    			textures[i]._isLoaded=false;
		    			texutre.ensureLoad(gl);
	    			}
	    		}
	    	}
	    	
			break;
			
		case OutBouns:
	    	for(int i=0;i<textures.length;i++){

	    		if(textures[i].belong==Constants.BELONG_BONUS_GAME){
	    			gl.glDeleteTextures(1, new int[]{textures[i].textureId}, 0);
	    		}
	    	}
			
			break;

		default:
			break;
		}
    	
    }
    
    public void setChangeFor(GameState gamestate,boolean startBonusFlag, int gameMode){
    	_gameState=gamestate;
    	_startBonusGame=startBonusFlag;
    	_gameMode=gameMode;
    }
    
    public boolean isBackToCover(){
    	return _backtoCover;
    }
    
    public void setBackToCover(boolean flag){
    	_backtoCover=flag;
    }
    
    public void changeTexturesForCover(GL10 gl){
    	for(int i=0;i<textures.length;i++){
    		if(textures[i].belong==Constants.BELONG_COVER){
    			Texture texutre = textures[i];
    			textures[i]._isLoaded=false;
    			texutre.ensureLoad(gl);
    		}
    	}
    }
}
