/*
 * Holds an ordered set of textures used as animation frames, with the current frame index. The
 * constructor resolves every id to its Texture, so registerTextures and the table must already be
 * set up. init builds one texture-coordinate buffer per frame but is only protected, so subclasses
 * call it and set _width and _height.
 */
package com.melverio.game.opengl;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public abstract class BitmapSeries extends BitmapConstants {
	
	protected ByteBuffer[] textureBytes = null;

	protected FloatBuffer[] textureBuffer = null;

	protected float _width;
	protected float _height;
	
	protected int _curIndex = 0;
	protected Texture[] _textures;


	public BitmapSeries(AbstractGLTextures glTextures, int[] resIds){
		
		_textures = new Texture[resIds.length];
		for(int i = 0; i < resIds.length; i++){
			_textures[i]= glTextures.getGLTexture(resIds[i]);
		}
	}


	protected void init(){
		
		textureBuffer = new FloatBuffer[_textures.length];
		textureBytes = new ByteBuffer[_textures.length];
		
		for(int i = 0; i < _textures.length; i++){
			Texture texture = _textures[i];
			textureBytes[i] = ByteUtil.byteBuffer(32);
			textureBuffer[i] = ByteUtil.asFloatBuffer(textureBytes[i]);
			
			
			float[] textureArray = BoundUtil.setTextureArray(0, texture.width, 0, texture.height, texture.wrapWidth, texture.wrapHeight);
			textureBuffer[i].put(textureArray);
			textureBuffer[i].position(0);
		}
		
	}
	
	public void nextFrame(){
		// Steps forward and wraps from the last frame back to 0.
		_curIndex = (_curIndex + 1)% _textures.length;
		
	}
	
	public void setFrame(int index){
		// Negative indices clamp to frame 0, and larger ones wrap, e.g. 10 with 8 frames gives
		// frame 2.
		if(index < 0){
			_curIndex = 0;
		} else {
			_curIndex = index % _textures.length;
		}
	}
	
	
	public abstract void draw(GL10 gl);

	public float getWidth(){
		return _width;
	}

	public float getHeight(){
		return _height;
	}

	/**
	 * Returns the same size as getWidth, since there is one size for the whole series.
	 */
	public float getCurrentWidth(){
		return _width;
	}

	public float getCurrentHeight(){
		return _height;
	}
}
