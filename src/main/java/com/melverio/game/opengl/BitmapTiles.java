package com.melverio.game.opengl;

import com.melverio.game.opengl.scale.BmpScaler;
import com.melverio.game.opengl.scale.ScaleType;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A row of tiles cut from the columns of one texture, such as the digits 0 to 9 of a number
 * sheet. Tile value n is column n; the picked tiles are drawn left to right from the origin.
 */
public class BitmapTiles extends BitmapConstants {

	private Texture _texture;

	private ByteBuffer[] _textureBytes;
	private ByteBuffer[] _verticesBytes;

	/**
	 * Scaled width of each column, the step from one drawn tile to the next.
	 */
	private float[] _tileWidths;
	private float _height;

	private int[] _tiles = new int[0];
	private int _count = 0;

	/**
	 * @param cols
	 *            the number of columns, as in the texture's colWidths
	 */
	public BitmapTiles(AbstractGLTextures glTextures, int resId, int cols) {
		_texture = glTextures.getGLTexture(resId);

		BmpScaler scaler = BmpScaler.INSTANCE;
		float width = scaler.scaleX(_texture.width(), ScaleType.KeepRatio);
		_height = scaler.scaleY(_texture.height(), ScaleType.KeepRatio);

		_textureBytes = new ByteBuffer[cols];
		_verticesBytes = new ByteBuffer[cols];
		_tileWidths = new float[cols];

		float colLeft = 0;
		for (int i = 0; i < cols; i++) {
			float colWidth = _texture.colWidths[i];
			// A column's share of the image width gives its share of the scaled width.
			_tileWidths[i] = width * colWidth / _texture.width;

			_textureBytes[i] = ByteUtil.byteBuffer(32);
			FloatBuffer textureBuffer = ByteUtil.asFloatBuffer(_textureBytes[i]);
			textureBuffer.put(BoundUtil.setTextureArray(colLeft, colLeft + colWidth, 0,
					_texture.height, _texture.wrapWidth, _texture.wrapHeight));
			textureBuffer.position(0);

			_verticesBytes[i] = ByteUtil.byteBuffer(48);
			FloatBuffer verticesBuffer = ByteUtil.asFloatBuffer(_verticesBytes[i]);
			verticesBuffer.put(BoundUtil.setVertexArray(0, _tileWidths[i], _height, 0));
			verticesBuffer.position(0);

			colLeft += colWidth;
		}
	}

	/**
	 * Copies the first count values, so the caller may reuse its array before drawing.
	 */
	public void setTiles(int[] tiles, int count) {
		if (_tiles.length < count) {
			_tiles = new int[count];
		}
		System.arraycopy(tiles, 0, _tiles, 0, count);
		_count = count;
	}

	public void draw(GL10 gl) {
		gl.glBindTexture(GL10.GL_TEXTURE_2D, _texture.textureId);
		gl.glPushMatrix();
		for (int i = 0; i < _count; i++) {
			int col = _tiles[i];
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, _textureBytes[col]);
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, _verticesBytes[col]);
			gl.glDrawElements(GL10.GL_TRIANGLES, 6, GL10.GL_UNSIGNED_SHORT, indicesBytes);
			gl.glTranslatef(_tileWidths[col], 0, 0);
		}
		gl.glPopMatrix();
	}

	/**
	 * The scaled width of one tile (the first column), not of the whole row.
	 */
	public float getWidth() {
		return _tileWidths[0];
	}

	public float getHeight() {
		return _height;
	}
}
