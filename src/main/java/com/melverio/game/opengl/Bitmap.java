/*
 * Draws one texture as a single quad sized by the global bitmap scaler. init fills a
 * texture-coordinate buffer from the texture's size and wrap size, and a vertex buffer from the
 * scaled width and height. draw binds the texture and draws two triangles through the shared index
 * buffer.
 */
package com.melverio.game.opengl;

import com.melverio.game.opengl.scale.BmpScaler;
import com.melverio.game.opengl.scale.ScaleType;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Bitmap extends BitmapConstants {
	
	protected ByteBuffer textureBytes = null;
	protected ByteBuffer verticesBytes = null;

	protected FloatBuffer textureBuffer = null;

	protected FloatBuffer verticesBuffer = null;

	private Texture _texture;

	private ScaleType _scaleType;
	
	private float _width;
	private float _height;

	 
	public Bitmap(AbstractGLTextures glTextures, int resId, ScaleType scaleType){
		_texture = glTextures.getGLTexture(resId);
		_scaleType = scaleType;
		init();
	}

	
	private void init(){
		
		// 32 bytes hold 8 floats, two coordinates for each of 4 corners. 48 bytes hold 12 floats,
		// three coordinates for each of 4 vertices.
		textureBytes = ByteUtil.byteBuffer(32);
		verticesBytes = ByteUtil.byteBuffer(48);
		verticesBuffer = ByteUtil.asFloatBuffer(verticesBytes);
		textureBuffer = ByteUtil.asFloatBuffer(textureBytes);


		
		BmpScaler scaler = BmpScaler.INSTANCE;
		
		float[] textureArray = BoundUtil.setTextureArray(0, _texture.width, 0, _texture.height, _texture.wrapWidth, _texture.wrapHeight);
		textureBuffer.put(textureArray);
		// The position goes back to 0 after put so GL reads from the first corner. draw passes the
		// byte buffers, which back these float views.
		textureBuffer.position(0);
		
		
		// Size on screen is the texture's size scaled for the current design resolution and the
		// scale type.
		_width = scaler.scaleX(_texture.width(), _scaleType);
		_height = scaler.scaleY(_texture.height(), _scaleType);
		
		float[] vertexArray = BoundUtil.setVertexArray(0, _width,  _height, 0);
		verticesBuffer.put(vertexArray);
	
		verticesBuffer.position(0);		
	}
    


	public void draw(GL10 gl) {
		gl.glBindTexture(GL10.GL_TEXTURE_2D, _texture.textureId);		
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBytes);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, verticesBytes);
		// Six indices from the shared index buffer make the two triangles of the quad.
		gl.glDrawElements(GL10.GL_TRIANGLES, 6, GL10.GL_UNSIGNED_SHORT,  indicesBytes);
		
		
	}

	public float getWidth(){
		return _width;
	}

	public float getHeight(){
		return _height;
	}

}
